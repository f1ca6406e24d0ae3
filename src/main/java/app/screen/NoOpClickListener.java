/*
 * Dialog button listener that does nothing, for buttons whose only job is to close the dialog.
 */
package app.screen;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
