/*
 * Binds one row of the bind-account list and routes its tap. Each bind or show method records in
 * item what the row stands for (a BAANbkBank, a BAABroker or a marker string) and sets the icon
 * and name. onClick then picks the screen callback by that item's type, so a row must be bound
 * before it is tapped.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrovan.sdk.bindacc.app.viewholder.ISelectBindAccountActivity;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

/**
 * One row to bind: a bank, a broker, the provident fund or the mail; a tap hands it to the screen.
 */
public class AddAccountHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final View divider;
    private final ImageView icon;
    private final TextView name;
    private final ISelectBindAccountActivity activity;
    /**
     * The last thing bound to this row; rebinding a reused holder replaces it. It is null before
     * the first bind, when a tap does nothing.
     */
    private Object item;

    public AddAccountHolder(View view, ISelectBindAccountActivity activity, BAAUserPhoneBindStateResult bindState) {
        super(view);
        this.activity = activity;
        icon = (ImageView) view.findViewById(R.id.ivBankIcon);
        name = (TextView) view.findViewById(R.id.tvBankName);
        divider = view.findViewById(R.id.vLine);
        view.setOnClickListener(this);
    }

    public void bindBank(BAANbkBank bank) {
        item = bank;
        icon.setImageResource(BrokerIconResolver.getBankIconRes(bank.bankId));
        name.setText(bank.bankName);
    }

    public void bindBroker(BAABroker broker) {
        item = broker;
        icon.setImageResource(BrokerIconResolver.getBrokerIconRes(broker.brokerId));
        name.setText(broker.name);
    }

    public void showMailBind() {
        // These marker strings must match the ones onClick compares against, or the tap reaches no
        // branch.
        item = "mail";
        icon.setImageResource(R.drawable.baa_icon_mail);
        name.setText(R.string.baa_add_mail);
    }

    public void showProvidentFund() {
        item = "providentFund";
        icon.setImageResource(R.drawable.baa_icon_provident_fund);
        name.setText(R.string.baa_provident_fund);
    }

    /** showMailBind and showProvidentFund under the names the new chooser uses. */
    public void bindMail() {
        showMailBind();
    }

    public void bindProvidentFund() {
        showProvidentFund();
    }

    @Override
    public void onClick(View v) {
        if (item instanceof BAANbkBank) {
            activity.onBankClick((BAANbkBank) item);
        } else if (item instanceof BAABroker) {
            activity.onBrokerClick((BAABroker) item);
        } else if ("providentFund".equals(item)) {
            activity.openProvidentFund();
        } else if ("mail".equals(item)) {
            // Mail rows open the bind_email link instead of calling back into the screen.
            LegacyLinkLauncher.launch(activity, "lanrovan://bind_email", null);
        }
    }
}
