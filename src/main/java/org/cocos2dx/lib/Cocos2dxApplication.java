/*
 * Configures outside SDKs when the app process starts. onCreate reads settings from the config.xml
 * asset into static fields. It then initializes UMConfigure and registers PushAgent with those
 * settings. Only when isMainProcess finds the current process named after the package does it set
 * up CrashReport with the saved user id. The public static fields and mAppContext are shared
 * state, and mAppContext stays null in any other process.
 */
package org.cocos2dx.lib;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Cocos2dxApplication extends Application {

    /**
     * Filled from config.xml in onCreate; it stays empty if the asset or its entry is absent, and
     * the empty value is still passed to UMConfigure.init.
     */
    public static String UMENG_APP_KEY = "";
    public static String UMENG_CHANNEL = "";
    public static String UMENG_MESSAGE_SECRET = "";
    /**
     * Set only in the main process, just before crash reporting starts.
     */
    public static Context mAppContext = null;
    
    @Override
    public void onCreate() {
    	super.onCreate();
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Any parse or I/O failure is caught below, which leaves the three settings at their
			// earlier values while initialization carries on.
			Document doc = builder.parse(getAssets().open("config.xml"));
			NodeList list = doc.getElementsByTagName("config");
			for (int i = 0; i < list.getLength(); i++) {
				Node the_node_item = list.item(i);
				// An element lacking a name or value attribute throws here, which ends the loop:
				// entries after it are skipped, while earlier ones stay applied.
				String str_name = the_node_item.getAttributes().getNamedItem("name").getNodeValue();
				String str_value = the_node_item.getAttributes().getNamedItem("value").getNodeValue();
				// Unrecognized names are ignored, and if a name repeats, the last element wins.
				if(str_name.equals("umeng_appkey")){
					UMENG_APP_KEY = str_value;
				}else if(str_name.equals("umeng_channel")){
					UMENG_CHANNEL = str_value;
				}else if(str_name.equals("umeng_message_secret")){
					UMENG_MESSAGE_SECRET	= str_value;
				}
					
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Runs in every process, after parsing, so it uses whatever values the parse produced.
		UMConfigure.init(this,UMENG_APP_KEY,UMENG_CHANNEL,UMConfigure.DEVICE_TYPE_PHONE,UMENG_MESSAGE_SECRET);      
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificaitonOnForeground(false);
        mPushAgent.setNotificationPlaySound(0);
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        
    	// Crash reporting is limited to the main process, so the app's other processes skip it.
    	if ( isMainProcess() ){
    		String userid = "";
			try{
				// Reads the user id from the private bpdata preferences; a failure leaves it
				// empty, so no id is attached.
				SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("bpdata", Context.MODE_PRIVATE); 
				userid = sharedPreferences.getString("userid", "");
			}catch(Exception e){
				e.printStackTrace();
			}
    		mAppContext = this.getApplicationContext();
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mAppContext);
            strategy.setAppChannel(mAppContext.getPackageName());  //设置渠道
            strategy.setUploadProcess(true);
            CrashReport.initCrashReport(mAppContext, "YOUR_BUGLY_APP_ID", false,strategy);
            if(!userid.isEmpty()){
            	CrashReport.setUserId(userid);
            }
        }

    }

     /**
      * Finds this process by matching its pid in the running-process list, then compares its name
      * with the package name, ignoring case. A null list gives true. If the pid is not listed or
      * its name is null, the name stays empty and the result is false.
      */
     public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String str_curr_process_name = "";
        
        if (processInfos!=null) {
            for (ActivityManager.RunningAppProcessInfo proInfo : processInfos) {
                if (proInfo.pid == android.os.Process.myPid()) {
                    if (proInfo.processName != null) {
                        str_curr_process_name = proInfo.processName;
                    }
                    break;
                }
            }
        } else {
            // process list unavailable: treat as main process
            return true;
        }
        
        String str_main_process_name = this.getApplicationContext().getPackageName();
        
        return str_curr_process_name.equalsIgnoreCase(str_main_process_name);
    }
}
