/*
 * A list picker dialog that turns the given strings into rows. Tapping a row reports its
 * zero-based index to the listener and closes the dialog. Both setTitle overrides write to the
 * layout's own tvTitle view.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.daidai.R;

/**
 * 列表选择器
 * 
 */
public class DayPickerDialog extends Dialog implements AdapterView.OnItemClickListener {

    private ListView listView;
    private DayListAdapter adapter;
    private OnItemSelectListener listener;
    private TextView titleView;
    
    public DayPickerDialog(Context context,OnItemSelectListener listener,String... texts) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dig_list);

        this.listener = listener;
        
        // With null varargs the adapter stays empty and the list shows no rows.
        if (texts == null) {
            dismiss();
        }

        listView = (ListView) findViewById(R.id.lvDayList);
        adapter = new DayListAdapter(getContext());
        if (texts != null) {
            for (String text : texts) {
                adapter.add(text);
            }
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        
        titleView = (TextView) findViewById(R.id.tvTitle);
    }
    
    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public class DayListAdapter extends ArrayAdapter<String> {

        private LayoutInflater inflater;

        public DayListAdapter(final Context context) {
            // Resource 0 is passed because getView inflates its own row layout.
            super(context, 0);

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View view = convertView;
            // Reuses a recycled row when one is offered, so only new rows are inflated.
            if (view == null) {
                view = inflater.inflate(R.layout.list_text_item, null);
            }

            final TextView txt = (TextView) view.findViewById(R.id.tvDay);
            txt.setText(getItem(position));
            return view;
        }

    }
    

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener must be non-null. The position matches the order of the strings given to
        // the constructor.
        listener.onItemSelected(position);
        dismiss();
    }
    
    public interface OnItemSelectListener {
        public void onItemSelected(int payPosition);
    }

}
