/*
 * Name and value of one text field, which MultipartEntity writes ahead of the file part.
 */
package unnamed;

public class FormPart implements Comparable {

    public String name;
    public String value;

    public FormPart(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public int compareTo(Object other) {
        return compareParts((FormPart) other);
    }


    /**
     * Orders by name, then by value when names match; e.g. (a, z) comes before (b, a), and (t, x)
     * before (t, y). A null name or value throws NullPointerException.
     */
    public int compareParts(FormPart other) {
        int diff = name.compareTo(other.name);
        if (diff == 0) {
            diff = value.compareTo(other.value);
        }
        return diff;
    }

    /**
     * Two parts are equal when both name and value match.
     */
    @Override
    public boolean equals(Object o) {
        boolean res = false;
        if (o != null) {
            if (this == o) {
                res = true;
            } else if (o instanceof FormPart) {
                FormPart other = (FormPart) o;
                res = name.equals(other.name) && value.equals(other.value);
            }
        }
        return res;
    }

}
