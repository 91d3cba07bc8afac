/*
 * Receives the server's reply after one product is sent to the shop from
 * SysItemSearchResultActivity. Every callback first dismisses the dialog passed in. A JSON reply
 * with success true does four things: it marks the product added, disables and relabels that
 * product's button in resultGrid, posts Status(1) on the default EventBus and shows the added
 * toast. Any other JSON reply shows the server's msg, or shows the network error text if reading
 * the reply throws.
 */
package com.peldara.shop;

import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.Toast;

import com.peldara.dt.model.Status;
import com.peldara.dt.model2.Product;
import com.peldara.dt.util.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 添加商品至小店的返回
 */
final class AddToShopResponseHandler extends JsonHttpResponseHandler {

    final SysItemSearchResultActivity owner;

    private final Product product;

    /**
     * This is the dialog shown while the request runs. It is dismissed first in each callback, so
     * it closes whatever the outcome.
     */
    private final DialogFragment dialog;

    AddToShopResponseHandler(SysItemSearchResultActivity activity,
                             DialogFragment d,
                             Product p) {
        owner = activity;
        dialog = d;
        product = p;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString,
                                Throwable throwable) {
        dialog.dismiss();
        ToastUtil.makeText(owner.self, owner.getString(R.string.network_error),
               Toast.LENGTH_SHORT).show();
        // super is called after the toast, so the library's own failure handling still runs.
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                Throwable throwable,
                                JSONObject errorResponse) {
        dialog.dismiss();
        ToastUtil.makeText(owner.self, owner.getString(R.string.network_error),
            Toast.LENGTH_SHORT).show();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                String responseString) {
        dialog.dismiss();
        ToastUtil.makeText(owner.self, owner.getString(R.string.network_error),
            Toast.LENGTH_SHORT).show();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                JSONObject resp) {
        dialog.dismiss();
        // A null body only closes the dialog: no toast is shown and the product is left unmarked.
        if (resp == null) {
            return;
        }
        try {
            // success must be present and true. A missing key goes to the else branch, and if msg
            // is also missing, getString throws; the catch then shows the network error toast.
            if (resp.has("success") && resp.getBoolean("success") == true) {
                // The tag must match the "added_" + itemId set by SearchResultProductAdapter. If no
                // button in the grid carries it, only the button update is skipped: the product is
                // still marked added, and the event and toast are sent.
                product.setAdded(true);
                final Button button1 = (Button) owner.resultGrid.findViewWithTag("added_"
                    + product.getItemId());
                if (button1 != null) {
                    button1.setEnabled(false);
                    // Only the 添至店铺 substring is replaced, so the rest of the label is kept. If
                    // the label lacks that substring, the button is still disabled.
                    final String text1 = button1.getText().toString();
                    button1.setText(text1.replace("添至店铺", "已添加"));
                }
                // Status(1) is posted only on this success path, after the button has been
                // updated.
                EventBus.getDefault().post(new Status(1));
                ToastUtil.makeText(owner.self, owner.getString(R.string.added_to_basket)
                    , Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.makeText(owner.self, resp.getString("msg"), Toast.LENGTH_SHORT)
                    .show();
            }
        } catch (Exception ex) {
            ToastUtil.makeText(owner.self, owner.getString(R.string.network_error),
                Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }
}
