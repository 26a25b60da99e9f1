/*
 * Turns push broadcasts into app actions. onReceive branches on the intent action. A received
 * notification only refreshes the system push conversation through SystemPushProvider. An opened
 * notification goes to openApp, which parses the push extra with Gson into an InformBean and picks
 * a screen from its type and roleType, passing value as an int "data" extra. An absent extra, an
 * unmatched type or JSON that Gson rejects falls back to SystemMessageActivity. printBundle turns
 * every extra into readable key-value lines.
 */
package cn.galvoro.zua.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.galvoro.zua.activites.BuildingLookingDetailedListActivity;
import cn.galvoro.zua.activites.CounselorDetailsActivity;
import cn.galvoro.zua.activites.LookingDetailedListActivity;
import cn.galvoro.zua.activites.SystemMessageActivity;
import cn.galvoro.zua.activites.TenantLookingDetailedListActivity;
import cn.galvoro.zua.bean.InformBean;
import cn.galvoro.zua.conversation.provider.SystemPushProvider;
import cn.galvoro.zua.utils.LogUtils;
import cn.galvoro.zua.utils.MathUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义广播接收器
 * 根据 Push 消息中的附加字段的不同执行动作
 */
public class JPushMReceiver extends BroadcastReceiver {
    private static final String TAG= LogUtils.makeLogTag(JPushMReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Any action other than these two does nothing.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            openApp(context,bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            SystemPushProvider.getInstance().updateConversation();
        }
    }


    private void openApp(Context context,Bundle bundle){
        // An empty or absent extra leaves nothing to route by, so the generic system message list
        // is opened.
        if(TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))){
            Intent intentMain = new Intent(context, SystemMessageActivity.class);
            // A receiver's Context is not an Activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
            // start an activity from it.
            intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentMain);
        }else{
            String extras=bundle.getString("cn.jpush.android.EXTRA");
            try{
                InformBean mInformBean = new Gson().fromJson(extras,InformBean.class);
                // All three fields must be non-empty; if the bean is null or any field is empty,
                // nothing is opened at all, not even the system message list.
                if(mInformBean!=null&&!TextUtils.isEmpty(mInformBean.getType())&&
                        !TextUtils.isEmpty(mInformBean.getValue())&&!TextUtils.isEmpty(mInformBean.getRoleType())){
                    // Example: a bean with type "2", roleType "3" and value "15" skips this branch
                    // and opens BuildingLookingDetailedListActivity with data from
                    // MathUtils.parseInt("15") and type 1. A role that no inner branch matches
                    // opens nothing.
                    if(mInformBean.getType().equals("1")){//房源消息
                        if(mInformBean.getRoleType().equals("2")){//经纪人(跳转到房源列表)
                            // TenantLookingDetailedListActivity is also opened for demand messages
                            // below; only the type extra (1 here, 0 there) tells the two apart,
                            // and BuildingLookingDetailedListActivity likewise gets 2 here and 1
                            // below.
                            Intent intent = new Intent(context, TenantLookingDetailedListActivity.class);
                            intent.putExtra("data", MathUtils.parseInt(mInformBean.getValue()));
                            intent.putExtra("type", 1);
                            // CLEAR_TOP brings an existing instance of the target to the front and
                            // drops the activities above it instead of stacking another copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            context.startActivity(intent);

                        }else if(mInformBean.getRoleType().equals("3")){//委托人(跳转到房源列表)
                            Intent intent = new Intent(context, BuildingLookingDetailedListActivity.class);
                            intent.putExtra("data", MathUtils.parseInt(mInformBean.getValue()));
                            intent.putExtra("type", 2);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            context.startActivity(intent);

                        }
                    }else if(mInformBean.getType().equals("2")){//需求消息

                        // This role's screen gets no type extra, unlike the other list screens.
                        if(mInformBean.getRoleType().equals("1")){//租客(跳转到求租列表)
                            Intent intent = new Intent(context, LookingDetailedListActivity.class);
                            intent.putExtra("data", MathUtils.parseInt(mInformBean.getValue()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            context.startActivity(intent);

                        }else if(mInformBean.getRoleType().equals("2")){//经纪人(跳转到求租列表)

                            Intent intent = new Intent(context, TenantLookingDetailedListActivity.class);
                            intent.putExtra("data", MathUtils.parseInt(mInformBean.getValue()));
                            intent.putExtra("type",0);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            context.startActivity(intent);

                        }else if(mInformBean.getRoleType().equals("3")){//委托人(跳转到求租)
                            Intent intent = new Intent(context, BuildingLookingDetailedListActivity.class);
                            intent.putExtra("data", MathUtils.parseInt(mInformBean.getValue()));
                            intent.putExtra("type",1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            context.startActivity(intent);

                        }else if(mInformBean.getRoleType().equals("4")){//服务工匠

                        }
                    }else if(mInformBean.getType().equals("3")){//预约消息

                        // Appointment messages open the counselor details for any non-empty
                        // roleType; the role is not consulted.
                        Intent intent = new Intent(context, CounselorDetailsActivity.class);
                        intent.putExtra("data", MathUtils.parseInt(mInformBean.getValue()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        context.startActivity(intent);

                    }else {
                        // Any other type value falls back to the system message list.
                        Intent intentMain = new Intent(context, SystemMessageActivity.class);
                        intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentMain);
                    }
                }
            } catch(IllegalStateException | JsonSyntaxException e){
                // Gson signals malformed JSON, or JSON of the wrong shape, through these
                // exceptions; either way the user still lands on the system message list.
                e.printStackTrace();
                Intent intentMain = new Intent(context, SystemMessageActivity.class);
                intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentMain);
            }
        }
    }


    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra, reading each known JPush key with its
        // own type: the notification id as int, the connection flag as boolean, and any other key
        // as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is logged and skipped without adding a line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // The extra is expanded into one line per JSON key, each tagged with the
                    // extra's own key; a parse error is logged and the rest of the bundle is still
                    // printed.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
