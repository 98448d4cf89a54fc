/*
 * ArrayAdapter for a list of strings with one checked row. The check is shown by switching the
 * checkbox background between a selected icon and a transparent drawable. Rows are reused through
 * convertView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

public class SingleChoiceAdapter extends ArrayAdapter<String> {
    private Context context;
    private int layoutResId;
    /**
     * Checked row index set at construction; a negative value leaves every checkbox background
     * untouched.
     */
    private int selectedIndex;

    public SingleChoiceAdapter(Context context, int textViewResourceId, String[] objects, int checkedPosition) {
        // The resource passed here is used as the whole row layout, which must contain the
        // listitem1 and checkbox views.
        super(context, textViewResourceId, objects);
        this.context = context;
        this.layoutResId = textViewResourceId;
        this.selectedIndex = checkedPosition;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View itemView = view;
        if (itemView == null) {
            itemView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutResId, null);
        }
        String item = getItem(position);
        // A null item leaves the old text in a reused row.
        if (item != null) {
            ((TextView) itemView.findViewById(ResourceIds2.Id.listitem1)).setText(item);
        }
        CheckBox checkBox = (CheckBox) itemView.findViewById(ResourceIds2.Id.checkbox);
        // With a valid index both branches set a background, so a reused row does not keep a stale
        // check mark.
        if (this.selectedIndex >= 0) {
            if (this.selectedIndex == position) {
                checkBox.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceIds2.Drawable.bbs_ico_selected));
            } else {
                checkBox.setBackgroundDrawable(this.context.getResources().getDrawable(ResourceIds2.Drawable.bbs_transparent));
            }
        }
        return itemView;
    }
}
