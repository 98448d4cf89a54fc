/*
 * Reformats an EditText so its non-space characters fall into groups of groupSize separated by
 * single spaces, and keeps the cursor in place. previousText holds the last text this watcher
 * wrote. When an edit removes exactly one character and that character was a space, the character
 * before the space is deleted too. The watcher detaches itself around setText so its own change
 * does not call it again.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 格式化输入，每 groupSize 个字符加一个空格<br>
 * 删除空格时将空格前的一位一并删除
 */
public class SpacingTextWatcher implements TextWatcher {

    private final int groupSize;
    /**
     * Empty at first, so the first edit has nothing to compare against and is only reformatted.
     */
    private final StringBuffer previousText = new StringBuffer();
    private final EditText editText;

    public SpacingTextWatcher(int groupSize, EditText editText) {
        super();
        this.groupSize = groupSize;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable edit) {
        // A groupSize below 1 turns formatting off, which also keeps the modulo below from
        // dividing by zero.
        if (edit == null || groupSize < 1) {
            return;
        }
        editText.removeTextChangedListener(this);

        int selectStart = Selection.getSelectionEnd(edit);
        int newSelection = selectStart;

        StringBuffer editBuffer = new StringBuffer(edit);
        // 只删除了一个字符且删除的是空格时，同时删除空格前的一位
        if (previousText.length() - editBuffer.length() == 1) {
            for (int i = 0; i < editBuffer.length(); i++) {
                // Finds the first index i where the texts differ. If the old text had a space
                // there and everything after matches shifted by one, only that space was deleted.
                if (previousText.charAt(i) != editBuffer.charAt(i)) {
                    if (previousText.charAt(i) == ' ') {
                        int j = i;
                        boolean deleteSpace = true;
                        for (; j < editBuffer.length(); j++) {
                            if (previousText.charAt(j + 1) != editBuffer.charAt(j)) {
                                deleteSpace = false;
                                break;
                            }
                        }
                        // With groupSize 4, deleting the space in "1234 5678" gives "12345678" and
                        // i = 4. The '4' at index 3 is removed, and the text reformats to "1235
                        // 678". No extra deletion happens when i is 1 or less.
                        if (deleteSpace && i > 1) {
                            editBuffer.delete(i - 1, i);
                            if (i <= selectStart) {
                                newSelection--;
                            }
                        }
                    }
                    break;
                }
            }
        }
        previousText.delete(0, previousText.length());

        int count = 0;
        for (int j = 0; j < editBuffer.length(); j++) {
            boolean needBlank = false;
            // A space goes before every character that follows a full group. With groupSize 4,
            // "123456" becomes "1234 56".
            if (count > 0 && count % groupSize == 0) {
                needBlank = true;
            }
            char c = editBuffer.charAt(j);
            if (c != ' ') {
                if (needBlank) {
                    previousText.append(' ');
                    // Each space inserted at or before the cursor moves it right by one, and each
                    // old space dropped there moves it left by one.
                    if (j <= selectStart) { // 左边已经有数字时，光标加1
                        newSelection++;
                    }
                }
                previousText.append(c);
                count++;
            } else {
                if (j <= selectStart) {// 在光标位置有空格右移空格时，光标减1
                    newSelection--;
                }
            }
        }
        // previousText now holds the new formatted text, ready for the next comparison.
        editText.setText(previousText);
        // Clamps the cursor to the range from 0 to the text length, because the adjustments above
        // can push it out of range.
        if (newSelection < 0) {
            newSelection = 0;
        }
        if (newSelection > editText.getText().length()) {
            newSelection = editText.getText().length();
        }
        editText.setSelection(newSelection);
        editText.addTextChangedListener(this);
    }
}
