/*
 * Wraps an inner RecyclerView adapter so the list shows an optional header first, then the inner
 * rows shifted down by the header count, then an optional footer. The header and footer get two
 * reserved view types and bare holders around the views as given. Every other type, holder and
 * binding goes to the inner adapter with the position moved back by the header count.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a list's adapter with one header view above its rows and one footer view below them.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two types are reserved at the bottom of the int range, so the inner adapter's own view
     * types must differ from them, or its rows would be shown as the header or footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private RecyclerView.Adapter inner;
    private View header;
    private View footer;

    public void setHeaderView(View header) {
        this.header = header;
    }

    public void setFooterView(View footer) {
        this.footer = footer;
    }

    public void setInnerAdapter(RecyclerView.Adapter inner) {
        this.inner = inner;
    }

    // The repayment list's names for the three.
    public void addHeaderView(View header) {
        setHeaderView(header);
    }

    public void addFooterView(View footer) {
        setFooterView(footer);
    }

    public void setWrappedAdapter(RecyclerView.Adapter inner) {
        setInnerAdapter(inner);
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    /**
     * With no inner adapter the list holds only the header and footer, so the calls below that
     * reach inner happen only when one is set.
     */
    private int innerCount() {
        return inner == null ? 0 : inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerCount() + innerCount() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Any position past the header and the inner rows is the footer: with a header and 3 inner
        // rows, positions 1 to 3 are rows and position 4 is the footer.
        if (position >= headerCount() + innerCount()) {
            return TYPE_FOOTER;
        }
        // With a header, list position 1 is inner row 0.
        return inner.getItemViewType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the header or footer
            // view itself.
            return new RecyclerView.ViewHolder(viewType == TYPE_HEADER ? header : footer) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // The header and footer need no binding; they show their views as the caller set them.
        if (type != TYPE_HEADER && type != TYPE_FOOTER) {
            inner.onBindViewHolder(holder, position - headerCount());
        }
    }
}
