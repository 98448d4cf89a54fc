/*
 * Inflates the app bar layout into a container. It sends clicks on the back and more buttons to
 * one handler, which passes the clicked view's id to an optional listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class Toolbar implements View.OnClickListener {
    private TextView titleView;
    private ImageView backButton, moreButton;
    private View rootView;

    /**
     * 构造工具栏
     *
     * @param inflater  the layout inflater to get main layout for it
     * @param container toolbar的父ViewGroup
     */
    public Toolbar(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot set to true, inflate returns the container itself, so rootView and
        // getHeight refer to the container, not to the bar alone.
        rootView = inflater.inflate(R.layout.mc_lay_app_bar, container, true);
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        backButton = (ImageView) rootView.findViewById(R.id.ivBack);
        moreButton = (ImageView) rootView.findViewById(R.id.ivMore);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    public void setTitle(int title) {
        // Resource ids are positive, so 0 or a negative value clears the title.
        if (title > 0) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
    }

    private ToolbarClickListener listener;

    public void setListener(ToolbarClickListener listener) {
        this.listener = listener;
    }

    public interface ToolbarClickListener {
        boolean onAction(int id);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The boolean result of onAction is ignored, and a click with no listener does
            // nothing.
            listener.onAction(v.getId());
        }
    }

    public int getHeight() {
        return rootView.getHeight();
    }
}
