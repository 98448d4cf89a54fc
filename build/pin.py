#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource defined under src/main/res that one of the
code's numeric holders (R2, ResourceIds*, AppResources*, com.soltabex.share.R, ...) names is pinned to
the holder's number, so aapt gives the generated R the same ids. Run from the repo root after adding
resources; it prints holder values that disagree and defined resources the holders don't name."""
import collections, os, re, sys

TYPES = {0x01: "attr", 0x02: "drawable", 0x04: "layout", 0x05: "anim", 0x06: "xml", 0x08: "dimen", 0x09: "string",
         0x0A: "style", 0x0B: "bool", 0x0C: "integer", 0x0D: "array", 0x0E: "color", 0x0F: "id"}
NUM = re.compile(r"\bint\s+(\w+)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21\d{8})\s*;")

held = collections.defaultdict(set)          # (type, name) -> values
for root in ("src/main/java", "stubs"):
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(".java"):
                for name, v in NUM.findall(open(os.path.join(d, f), encoding="utf-8", errors="replace").read()):
                    v = int(v, 0)
                    t = TYPES.get((v >> 16) & 0xFF)
                    if t and v >> 24 == 0x7F:
                        held[(t, name)].add(v)

defined = set()
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "bool": "bool",
              "integer": "integer", "array": "array", "string-array": "array", "integer-array": "array",
              "attr": "attr", "drawable": "drawable"}
res = "src/main/res"
for d in sorted(os.listdir(res)):
    kind = d.split("-")[0]
    for f in sorted(os.listdir(os.path.join(res, d))):
        path = os.path.join(res, d, f)
        text = open(path, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
        if kind == "values":
            if f == "public.xml":
                continue
            for tag, name in re.findall(r"<(\w[\w-]*)\s[^>]*?name=\"([\w.]+)\"", text):
                if tag in VALUE_TAGS:
                    defined.add((VALUE_TAGS[tag], name.replace(".", "_") if tag != "style" else name))
                elif tag == "item":
                    m = re.search(r"<item\s[^>]*type=\"(\w+)\"[^>]*name=\"(\w+)\"|<item\s[^>]*name=\"(\w+)\"[^>]*type=\"(\w+)\"",
                                  text[text.find('name="%s"' % name) - 80:text.find('name="%s"' % name) + 80])
                    if m:
                        t, n = (m.group(1), m.group(2)) if m.group(1) else (m.group(4), m.group(3))
                        defined.add((t, n))
        elif kind in ("layout", "drawable", "anim", "mipmap", "raw", "xml", "menu", "color"):
            defined.add((kind, f.split(".")[0]))
        for n in re.findall(r"@\+id/(\w+)", text):
            defined.add(("id", n))

pins, conflicts = [], []
used_ids = {}
for key in sorted(defined):
    vals = held.get(key)
    if not vals:
        continue
    if len(vals) > 1:
        conflicts.append("%s/%s: %s" % (key[0], key[1], " ".join(hex(v) for v in sorted(vals))))
    v = min(vals)
    if v in used_ids:
        conflicts.append("0x%08x given to both %s and %s" % (v, used_ids[v], key))
        continue
    used_ids[v] = key
    name = key[1]
    pins.append('    <public type="%s" name="%s" id="0x%08x" />' % (key[0], name, v))

out = ['<?xml version="1.0" encoding="utf-8"?>',
       "<!-- Written by build/pin.py: resources pinned to the numbers the code's holders give them. -->",
       "<resources>"] + pins + ["</resources>", ""]
open(os.path.join(res, "values", "public.xml"), "w").write("\n".join(out))
print("pinned", len(pins), "of", len(defined), "defined resources")
for c in conflicts:
    print("conflict:", c)
if "-v" in sys.argv:
    for key in sorted(defined):
        if key not in held:
            print("not held:", key)
