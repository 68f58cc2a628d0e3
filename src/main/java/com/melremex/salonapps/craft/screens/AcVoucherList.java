/*
 * Shows the user's open vouchers in a list and runs the redeem flow for one of them. onCreate
 * builds a PreferenceStore and VoucherManager on the parent activity, binds the list to a
 * VoucherAdapter and hides the redeem panel. onResume asks a VoucherRefresher to reload the
 * vouchers each time the screen returns. A row's redeem button opens a confirm dialog whose
 * listeners receive this activity. showRedeemedVoucher closes the chosen voucher, swaps the list
 * for the redeem panel and starts a one-second repeating task, and showVoucherList swaps back.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.adapters.VoucherAdapter;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.entities.EnVoucher;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.utilities.RepeatingTask;
import com.melremex.salonapps.craft.utilities.VoucherManager;
import com.melremex.salonapps.craft.xml.MasterDataProvider;

public class AcVoucherList extends Activity {

    /**
     * Static so that helpers such as the listeners and the refresher can reach it; recreated on
     * each onCreate.
     */
    protected static PreferenceStore preferences;
    MasterDataInstance masterData;
    public static VoucherManager voucherManager;

    public static AcVoucherList instance;
    private ListView voucherList;
    VoucherAdapter voucherAdapter;
    private ImageView backButton;
    View.OnClickListener backClickListener = new VoucherCloseClickListener(this);;

    private TextView redeemDescription;
    private TextView validatorLabel;
    private LinearLayout redeemScreen;

    public void showVoucherList() {
        voucherList.setVisibility(View.VISIBLE);
        redeemScreen.setVisibility(View.GONE);
    }

    static RepeatingTask countdownTimer;
    /**
     * Seconds shown on the redeem panel; set to 120 each time a voucher is redeemed.
     */
    static int countdownSeconds = 0;

    /**
     * The voucher is closed through the manager before the panel appears. Every call makes a new
     * RepeatingTask with a 1000 ms period, so the 120 seconds set here correspond to 120 ticks.
     */
    protected void showRedeemedVoucher(EnVoucher voucher) {
        //Show translucent screen with timer with 2 minute countdown
        countdownSeconds = 120;
        redeemDescription.setText(voucher.title);
        validatorLabel.setText("Validator: " + voucher.voucher_code);
        voucherManager.CloseVoucher(voucher, getBaseContext());
        voucherList.setVisibility(View.GONE);
        redeemScreen.setVisibility(View.VISIBLE);
        countdownTimer = new RepeatingTask(new VoucherCountdownTask(this), 1000);
        countdownTimer.start();
    }

    Activity parentActivity;

    public void btnRedeemClick(View view) {
        // The button sits inside a row, so its parent is used to find the row's position. That
        // position indexes GetOpenVouchers, which relies on the list rows appearing in the same
        // order as that list.
        int position = voucherList.getPositionForView((View) view.getParent());
        EnVoucher voucher = (EnVoucher) voucherManager.GetOpenVouchers().get(position);
        //Show dialog asking user if they want to redeem.

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        alertDialogBuilder.setTitle("Important");
        alertDialogBuilder.setMessage("When you redeem this reward you will have 2 minutes to show the reward to the business.\n\nAre you sure you want to redeem now?");
        alertDialogBuilder.setPositiveButton("YES", new VoucherConfirmClickListener(this, voucher));
        alertDialogBuilder.setNegativeButton("NO", new VoucherCancelClickListener(this));
        alertDialogBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AcVoucherList.instance = this;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_voucher_list);
        // getParent returns the hosting tab group, which the preferences and the dialog use as
        // their context.
        parentActivity = getParent();
        preferences = new PreferenceStore(parentActivity);
        masterData = MasterDataProvider.getMasterData(preferences.getBoolean("GET_DATA_FROM_XML", false));
        voucherList = (ListView) findViewById(R.id.listView_vouchers);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(backClickListener);
        redeemDescription = (TextView) findViewById(R.id.txv_voucher_redeem_desc);
        validatorLabel = (TextView) findViewById(R.id.txv_voucher_redeem_validator);
        redeemScreen = (LinearLayout) findViewById(R.id.voucher_redeem_screen);

        voucherManager = new VoucherManager(preferences);
        voucherAdapter = new VoucherAdapter(this);

        voucherList.setAdapter(voucherAdapter);
        // The screen starts with the list showing and the redeem panel hidden.
        redeemScreen.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate.
        VoucherRefresher voucherRefresher = new VoucherRefresher(this, parentActivity);
        voucherRefresher.refreshVouchers();
    }

}
