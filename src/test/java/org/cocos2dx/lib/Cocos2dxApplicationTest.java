/*
 * Checks Cocos2dxApplication under Robolectric. The application given to the test has already run
 * onCreate, so the first test only reads the SDK config, the app context and the crash-report
 * channel it set. The other tests rerun onCreate to show that a stored userid reaches crash
 * reports, and that the startup runs only in the main process.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxApplicationTest {
	private final Cocos2dxApplication app = (Cocos2dxApplication) RuntimeEnvironment.getApplication();

	private void processes(RunningAppProcessInfo... list) {
		// Replaces the process list that the shadowed ActivityManager reports with exactly these
		// entries.
		shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(list));
	}

	@Test
	public void startReadsConfigAndStartsPushAndCrashReporting() {
		assertEquals("YOUR_UMENG_APPKEY", UMConfigure.sAppkey);
		assertEquals("YOUR_UMENG_CHANNEL", UMConfigure.sChannel);
		assertEquals("YOUR_UMENG_MESSAGE_SECRET", Cocos2dxApplication.UMENG_MESSAGE_SECRET);
		assertSame(app, Cocos2dxApplication.mAppContext);
		assertEquals("cn.bookse.ShengJi.mi", CrashReport.getAppChannel());
	}

	@Test
	public void storedUserIdIsAttachedToCrashReports() {
		// While no userid is stored, a rerun of onCreate leaves the crash-report user id as it
		// was.
		String before = CrashReport.getUserId();
		app.onCreate();
		assertEquals(before, CrashReport.getUserId());
		// commit writes synchronously, so the next onCreate already finds "42" under "userid" in
		// the "bpdata" preferences.
		app.getSharedPreferences("bpdata", 0).edit().putString("userid", "42").commit();
		app.onCreate();
		assertEquals("42", CrashReport.getUserId());
	}

	@Test
	public void mainProcessIsThisPidNamedAsThePackage() {
		// The upper-case name with pid 0 still counts as main, so the name match ignores case; the
		// same name with pid 1 does not.
		processes(new RunningAppProcessInfo("CN.BOOKSE.SHENGJI.MI", 0, null));
		assertTrue(app.isMainProcess());
		processes(new RunningAppProcessInfo(app.getPackageName(), 1, null));
		assertFalse(app.isMainProcess());
		// A ":push" suffix marks another process. mAppContext is cleared first, so its staying
		// null shows that onCreate skipped the startup there.
		processes(new RunningAppProcessInfo(app.getPackageName() + ":push", 0, null));
		Cocos2dxApplication.mAppContext = null;
		app.onCreate();
		assertNull(Cocos2dxApplication.mAppContext);
	}
}
