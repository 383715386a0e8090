/*
 * Handles debug broadcasts whose data URI carries a command in its scheme and an argument in its
 * host. A "display" command shows the named local config in a full-screen overlay window, after
 * checking overlay permission on Android M and later. A "log" command switches LogUtils on or off,
 * and a "debug" command opens APCoreDebugActivity. A broadcast arriving within 500 ms of the last
 * handled one is dropped. The context field is set in onReceive, and the overlay and clipboard
 * helpers read it, so they only work after a broadcast has been received.
 */
package com.veldaro.sdk.core.receiver;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.veldaro.sdk.core.activity.APCoreDebugActivity;
import com.veldaro.sdk.core.utils.APConfig;
import com.veldaro.sdk.core.utils.CoreUtils;
import com.veldaro.sdk.core.utils.IdentifierGetter;
import com.veldaro.sdk.core.utils.LogUtils;

public class DebugReceiver extends BroadcastReceiver {
    private static final String TAG = "DebugReceiver";

    /**
     * Assigned on each handled broadcast and read by showConfigView, showOverlayOrConfig,
     * openDebugActivity and copyConfigToClipboard, which take no context of their own.
     */
    private Context context;
    /**
     * Static, so the throttle window is shared by every instance of this receiver in the process.
     */
    public static long lastReceiveTime = 0L;

    @Override
    public void onReceive(Context context, Intent intent) {
        long current = System.currentTimeMillis();
        // The first check lets a broadcast through if the clock has moved backwards. For example,
        // with lastReceiveTime 1000, a broadcast at 1300 is dropped and one at 1600 is handled.
        if (current >= lastReceiveTime && current - lastReceiveTime < 500L) {
            // 忽略短时间内重复收到的广播
            return;
        }
        // Updated only when a broadcast is handled, so broadcasts at 0, 300 and 600 ms give
        // handled, dropped, handled.
        lastReceiveTime = current;
        Log.i(TAG, "handleBroadcast: " + intent.getData());
        this.context = context;
        Uri uri = intent.getData();
        // A URI without a scheme has no command, so nothing is done.
        if (uri == null || uri.getScheme() == null) return;

        String strValue = uri.getHost();
        String strKey = uri.getScheme();

        //弹出Ui窗体，或跳转到权限授权页面
        if (strKey.equals("display")) {
            // Before API 23, overlay permission is granted at install, so the window is shown
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    Toast.makeText(context, "勾选允许显示在其他应用上，勾选之后重新发送命令", Toast.LENGTH_SHORT).show();
                    Intent intent2 = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This only opens the system settings page for this package. The overlay is
                    // not shown, so the command has to be sent again once permission is granted.
                    context.startActivity(intent2);
                } else {
                    showConfigView(strValue);
                }
            } else {
                showConfigView(strValue);
            }
        }

        //控制log开关
        if (strKey.equals("log")) {
            // Only the exact string "true" turns logging on; any other host, or none at all, turns
            // it off.
            if ("true".equals(strValue)) {
                LogUtils.logSwitch(true);
            } else {
                LogUtils.logSwitch(false);
            }
        }

        //启动debug页面
        if (strKey.equals("debug")) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an Activity.
            Intent intent2 = new Intent(context, APCoreDebugActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
    }

    /**
     * Runs the same dispatch as onReceive but without the 500 ms throttle.
     */
    private void handleBroadcast(Context context, Intent intent) {
        Log.i(TAG, "handleBroadcast: " + intent.getData());
        this.context = context;
        Uri uri = intent.getData();
        if (uri == null || uri.getScheme() == null) return;

        String strValue = uri.getHost();
        String strKey = uri.getScheme();

        //弹出Ui窗体，或跳转到权限授权页面
        if (strKey.equals("display")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(context)) {
                    Toast.makeText(context, "勾选允许显示在其他应用上，勾选之后重新发送命令", Toast.LENGTH_SHORT).show();
                    Intent intent2 = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                } else {
                    showConfigView(strValue);
                }
            } else {
                showConfigView(strValue);
            }
        }

        //控制log开关
        if (strKey.equals("log")) {
            if ("true".equals(strValue)) {
                LogUtils.logSwitch(true);
            } else {
                LogUtils.logSwitch(false);
            }
        }

        //启动debug页面
        if (strKey.equals("debug")) {
            Intent intent2 = new Intent(context, APCoreDebugActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }
    }

    /**
     * Same launch as the "debug" branch, using the stored context field.
     */
    private void openDebugActivity() {
        Intent intent = new Intent(context, APCoreDebugActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same rule as the "log" branch: only "true" enables logging.
     */
    private static void setLogSwitch(String strValue) {
        if ("true".equals(strValue)) {
            LogUtils.logSwitch(true);
        } else {
            LogUtils.logSwitch(false);
        }
    }

    /**
     * Same permission check as the "display" branch, using the stored context field.
     */
    private void showOverlayOrConfig(String configName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                Toast.makeText(context, "勾选允许显示在其他应用上，勾选之后重新发送命令",
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                showConfigView(configName);
            }
        } else {
            showConfigView(configName);
        }
    }

    /**
     * Inflates the config layout by resource name and fills in the title and body from the named
     * local config. It wires three click handlers, then adds the view to the WindowManager as a
     * full-screen overlay. The caller must make sure overlay permission is held, or addView will
     * fail.
     */
    private void showConfigView(final String configName) {

        final WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        final View view = View.inflate(context,
                IdentifierGetter.getLayoutIdentifier(context, "veldaro_sdk_config"), null);

        final Button closeBtn = view.findViewById(
                IdentifierGetter.getIDIdentifier(context, "ap_sdk_closeBtn"));

        final Button jsonBtn = view.findViewById(
                IdentifierGetter.getIDIdentifier(context, "ap_sdk_jsonBtn"));

        final TextView content = view.findViewById(
                IdentifierGetter.getIDIdentifier(context, "ap_sdk_textView"));

        final TextView title = view.findViewById(
                IdentifierGetter.getIDIdentifier(context, "ap_sdk_titleView"));
        title.setText(configName);

        final APConfig config = CoreUtils.loadConfigFromLocal(context, configName);
        // An empty or missing config shows a not-found message that includes the requested name.
        if (config.isNotEmpty()) {
            content.setText(config.toString());
        } else {
            content.setText("没找到<" + configName + ">对应的config文件");
        }

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeView(view);
            }
        });

        jsonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the JSON to the clipboard, opens a JSON formatting web page in the
                // browser so it can be pasted there, and then closes the overlay.
                copyConfigToClipboard(configName, config);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("https://jsonformatter.curiousconcept.com/#"));
                context.startActivity(intent);
                windowManager.removeView(view);
            }
        });

        // Tapping the body copies the config without closing the overlay.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyConfigToClipboard(configName, config);
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // TYPE_APPLICATION_OVERLAY is required from API 26. TYPE_PHONE is used on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        windowManager.addView(view, params);
    }

    private void copyConfigToClipboard(String configName, APConfig config) {
        ClipboardManager cm = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the config name and the text is the raw JSON object's string form, not
        // the formatted text shown in the view.
        ClipData clipData = ClipData.newPlainText(configName, config.getConfigObject().toString());
        cm.setPrimaryClip(clipData);
    }
}
