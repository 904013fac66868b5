/*
 * Runs an Android Service whose lifecycle callbacks each pass entries of the string table z to d_2
 * and hand the service to library setup calls. onCreate must get a successful JCoreInterface.init
 * before it builds the binder in a and records the thread id in b; if init fails it returns early.
 * onStartCommand repeats that init check, then forwards the intent's action and extras to i_2.
 * onBind returns whatever binder onCreate stored.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.c.b.g_2;
import cn.jiguang.c.d.i_2;
import cn.jiguang.c.d.k_2;

public class PushService
  extends Service
{
  /**
   * Filled once by the static block below; z[0] is the first argument of every d_2 call in this
   * class.
   */
  public static final String[] z;
  /**
   * Returned by onBind; it stays null when init failed in onCreate, so a bind then yields a null
   * binder.
   */
  public cn.jiguang.b.b_2 a = null;
  
  /**
   * Id of the thread that ran onCreate, recorded only after init succeeded.
   */
  public long b;
  
  static
  {
    // Decodes the XOR-obfuscated message table (key cycles over five values)
    String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "" };
    String[] decoded = new String[13];
    for (int n = 0; n < encoded.length; n++)
    {
      char[] chars = encoded[n].toCharArray();
      int length = chars.length;
      int index = 0;
      do
      {
        int key;
        // The key repeats every five characters: index 7 gives 7 % 5 = 2, so that character is
        // XORed with 82.
        switch (index % 5)
        {
        case 0:
          key = 37;
          break;
        case 1:
          key = 121;
          break;
        case 2:
          key = 82;
          break;
        case 3:
          key = 23;
          break;
        default:
          key = 125;
          break;
        }
        chars[index] = (char) (chars[index] ^ key);
        index++;
      } while (index < length);
      // Interning makes equal table entries share one String instance.
      decoded[n] = new String(chars).intern();
    }
    z = decoded;
  }
  
  @Override
  public IBinder onBind(Intent paramIntent)
  {
    cn.jiguang.d.d_2.c(z[0], z[11]);
    cn.jiguang.c.b.b_2.a(this);
    return this.a;
  }
  
  @Override
  public void onCreate()
  {
    cn.jiguang.d.d_2.e(z[0], z[3]);
    cn.jiguang.d.d_2.a(z[0], new StringBuilder().append(z[2]).append(Thread.currentThread().getId()).toString());
    // On failure this returns before super.onCreate and before a and b are assigned.
    if (!JCoreInterface.init(this, false))
    {
      cn.jiguang.d.d_2.h(z[0], z[5]);
      return;
    }
    cn.jiguang.c.b.b_2.a(this);
    this.b = Thread.currentThread().getId();
    this.a = new k_2(this);
    cn.jiguang.f.a_2.l(getApplicationContext());
    cn.jiguang.c.b.e_2.a().a((Context) this);
    cn.jiguang.c.b.e_2.a().a(this);
    cn.jiguang.f.a_2.h(getApplicationContext());
    try
    {
      cn.jiguang.f.k_2.a(getApplicationContext(), 0L);
    }
    catch (OutOfMemoryError outOfMemoryError)
    {
      cn.jiguang.d.d_2.g(z[0], z[4]);
    }
    super.onCreate();
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    cn.jiguang.d.d_2.c(z[0], new StringBuilder().append(z[12]).append(android.os.Process.myPid()).toString());
    cn.jiguang.c.b.e_2 instance = cn.jiguang.c.b.e_2.a();
    getApplicationContext();
    instance.c();
  }
  
  @Override
  public int onStartCommand(Intent paramIntent, int paramInt1, int paramInt2)
  {
    cn.jiguang.d.d_2.d(z[0], new StringBuilder().append(z[7]).append(paramIntent).append(z[9]).append(cn.jiguang.c.a_2.c).append(z[10]).append(g_2.a.get()).toString());
    cn.jiguang.c.b.b_2.a(this);
    // Init is checked again on each start, and when it fails nothing is dispatched.
    if (!JCoreInterface.init(this, false))
    {
      cn.jiguang.d.d_2.h(z[0], z[6]);
      // 1 is Service.START_STICKY, used on both return paths, so after the process is killed the
      // system may restart the service with a null intent.
      return 1;
    }
    String action = null;
    Bundle extras = null;
    // A null intent, as after a sticky restart, leaves action and extras null.
    if (paramIntent != null)
    {
      action = paramIntent.getAction();
      extras = paramIntent.getExtras();
    }
    if (extras != null) {
      cn.jiguang.d.d_2.a(z[0], new StringBuilder().append(z[8]).append(extras.toString()).toString());
    }
    // Dispatch needs both values; an action without extras is dropped.
    if ((action != null) && (extras != null)) {
      i_2.a().a(this, action, extras);
    }
    return 1;
  }
  
  @Override
  public boolean onUnbind(Intent paramIntent)
  {
    cn.jiguang.d.d_2.i(z[0], z[1]);
    return super.onUnbind(paramIntent);
  }
}
