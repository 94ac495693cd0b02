/*
 * Asks the user, in a two-button alert, whether to change store. It reports true for the positive
 * button and false for the negative one. A do-nothing listener stays in place until
 * setStoreDialogListener replaces it, so button clicks before that are dropped.
 */
package allelor.com.scheels.pages.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.io.Serializable;

import allelor.com.scheels.R;

public class StoreDialogFragment extends DialogFragment {

    private StoreDialogListener defaultDialogListener = new StoreDialogListener() {
        @Override
        public void onFinishStoreDialog(boolean requestedStoreChange) {
            // no-op until a listener is set
        }
    };

    public static StoreDialogFragment newInstance() {
        return new StoreDialogFragment();
    }

    public void setStoreDialogListener(@NonNull StoreDialogListener dialogListener) {
        defaultDialogListener = dialogListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.new_store_message);
        builder.setPositiveButton(R.string.new_store_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing the dialog without a button, by back or by an outside tap, runs
                // neither click handler, so the listener hears nothing.
                defaultDialogListener.onFinishStoreDialog(true);
            }
        });
        builder.setNegativeButton(R.string.new_store_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                defaultDialogListener.onFinishStoreDialog(false);
            }
        });

        return builder.create();
    }

    /**
     * Listeners have to be Serializable because this interface extends it.
     */
    public interface StoreDialogListener extends Serializable {
        /**
         * Callback method for users that want to know what the user selected during the dialog.
         *
         * @param requestedStoreChange did the user request a store change?
         */
        void onFinishStoreDialog(boolean requestedStoreChange);
    }
}
