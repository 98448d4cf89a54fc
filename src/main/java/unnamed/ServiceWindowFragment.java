/*
 * Base screen with a title bar. It inflates a shared title layout, fills the center title from the
 * activity intent's title extra, wires the left title to back navigation, and places the
 * subclass's content layout in the content holder. hide may run before or after the view exists,
 * because the flag is reapplied when the view is created.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ServiceWindowFragment extends Fragment {

    private View screenView = null;
    private boolean hidden = false;
    private TextView centerTextView = null;
    private TextView leftTextView = null;
    // title from the intent, applied once the title view exists
    private CharSequence initialTitle = null;

    /**
     * Call only after onCreateView, since the text view field is null before that. A null title
     * leaves the current text.
     */
    protected void setCenterTitle(CharSequence title) {
        if (title != null) {
            centerTextView.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because the title view does not exist yet; onCreateView applies it.
        initialTitle = getActivity().getIntent().getStringExtra("title");
    }

    protected void setLeftTitle(CharSequence title) {
        if (title != null) {
            leftTextView.setText(title);
        }
    }

    public void hide(){
        hidden = true;
        if(screenView != null){
            screenView.setVisibility(View.GONE);
        }
    }

    public void goBack(){
        getActivity().onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(ResIds.Layout.sw_custom_title, null);
        screenView = rootView.findViewById(ResIds.Id.sw_screen);

        // Reapplies a hide that was requested before the view was built.
        screenView.setVisibility(hidden ? View.GONE : View.VISIBLE);

        centerTextView = (TextView)screenView.findViewById(ResIds.Id.sw_head_center_text);
        leftTextView = (TextView)screenView.findViewById(ResIds.Id.sw_head_left_text);
        setCenterTitle(initialTitle);
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        ViewGroup customContentHolder = (ViewGroup)rootView.findViewById(ResIds.Id.sw_content);
        // getContentLayoutId supplies the subclass layout that fills the content holder.
        View customContentView = inflater.inflate(getContentLayoutId(), null);
        customContentHolder.addView(customContentView);
        return rootView;
    }

    protected abstract int getContentLayoutId();

}
