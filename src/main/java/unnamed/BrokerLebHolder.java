package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The header over a broker section: brokers that can trade, or those that only show flows.
 */
public class BrokerLebHolder extends RecyclerView.ViewHolder {
    private final TextView label;

    public BrokerLebHolder(View view) {
        super(view);
        label = (TextView) view.findViewById(R.id.tvLeb);
    }

    public void setCanTrade(boolean canTrade) {
        label.setText(canTrade ? R.string.baa_broker_can_trade : R.string.baa_broker_only_flow);
    }
}
