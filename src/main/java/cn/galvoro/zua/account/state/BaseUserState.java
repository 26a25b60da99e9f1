/*
 * Gives every user state one way to open a screen, whatever kind of context it is handed.
 */
package cn.galvoro.zua.account.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.galvoro.zua.account.IUserState;

/**
 * Base of the user states: opening a screen from any context.
 */
public abstract class BaseUserState implements IUserState {

    protected void startActivity(Context context, Class<? extends Activity> activityClazz) {
        Intent intent = new Intent(context, activityClazz);
        // Starting an activity from a context that is not an activity, without
        // FLAG_ACTIVITY_NEW_TASK, throws. The flag is therefore added in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
