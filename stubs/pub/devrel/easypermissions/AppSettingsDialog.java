// Stand-in for easypermissions' AppSettingsDialog (see EasyPermissions.java): a dialog with the
// rationale whose positive button opens this app's page in the system settings, for the result
// of the given request code.
package pub.devrel.easypermissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

public class AppSettingsDialog {

    private final Builder builder;

    private AppSettingsDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Fragment host = builder.host;
        // Unset button texts stay null, so AlertDialog shows no such button, and an unset request
        // code stays 0; the library's builder falls back to OK, Cancel and its own default request
        // code.
        new AlertDialog.Builder(host.getActivity()).setMessage(builder.rationale)
                .setPositiveButton(builder.positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getActivity().getPackageName(), null));
                        host.startActivityForResult(intent, builder.requestCode);
                    }
                })
                .setNegativeButton(builder.negative, null).show();
    }

    public static class Builder {
        private final Fragment host;
        private String rationale;
        private String positive;
        private String negative;
        private int requestCode;

        public Builder(Fragment host) {
            this.host = host;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positive = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negative = text;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
