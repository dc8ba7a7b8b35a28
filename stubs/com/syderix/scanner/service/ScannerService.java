// Stand-in (stubs/) for the device's scanner service app (package com.syderix.scanner), which owns
// the scan module and takes the SDK's command broadcasts. It keeps the result action and extra
// that it is given, and answers a start command with that result broadcast: the label in front of
// the module (system property "scanner.label") under the extra, or, with none and the failure
// broadcast on, the result action without it. Other commands are taken and not applied.
package com.syderix.scanner.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScannerService extends BroadcastReceiver {
    public static final String LABEL_PROPERTY = "scanner.label";
    private static final String ACTION_START = "com.syderix.scanner.action.START_BARCODE_RFID";
    private static final String ACTION_SCAN_RESULT_BROADCAST =
            "com.syderix.scanner.action.SCAN_RESULT_BROADCAST";
    private static final String ACTION_SCAN_FAILURE_BROADCAST =
            "com.syderix.scanner.action.SCAN_FAILURE_BROADCAST";

    private String resultAction;
    private String dataExtra;
    private boolean failureBroadcast;

    // Starts the service as the device does at boot.
    public static ScannerService start(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_START);
        filter.addAction(ACTION_SCAN_RESULT_BROADCAST);
        filter.addAction(ACTION_SCAN_FAILURE_BROADCAST);
        ScannerService service = new ScannerService();
        context.getApplicationContext().registerReceiver(service, filter);
        return service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case ACTION_SCAN_RESULT_BROADCAST:
                resultAction = intent.getStringExtra("resultAction");
                dataExtra = intent.getStringExtra("data");
                break;
            case ACTION_SCAN_FAILURE_BROADCAST:
                failureBroadcast = intent.getBooleanExtra("enable", false);
                break;
            case ACTION_START:
                String label = System.getProperty(LABEL_PROPERTY);
                if (resultAction == null || (label == null && !failureBroadcast)) {
                    return;
                }
                Intent result = new Intent(resultAction);
                if (label != null) {
                    result.putExtra(dataExtra, label);
                }
                context.sendBroadcast(result);
                break;
        }
    }
}
