package org.calneren.android.gurbani.processor;

import android.os.Handler;
import android.os.Message;

/**
 * PBUpdaterThread updates a progress value while work is being done in the background.
 * 
 * It increments the progress every 250 ms (wrapping back to 1 at 100) and sends the new
 * value to the given handler. The thread keeps running until PBUpdaterThread.threadSwitch
 * is set to false.
 */

public class PBUpdaterThread extends Thread {
	public static volatile boolean threadSwitch = true; //Flag to stop this thread
	public static int progress = 1; //Value of progress, kept across thread instances
	Handler handler = null;
	Message message = null;

	/*
	 * The constructor sets the handler instance
	 */
	public PBUpdaterThread(Handler h){
		if(h != null)
			handler = h;
	}

	/*
	 * Each message carries the current progress value in its obj field
	 */
	public void run(){
		super.run();
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LESS_FAVORABLE);
		// Resumes from the static progress left by an earlier instance; a value left at 100 (or a
		// fresh start) uses 1.
		int i = (progress>=100)?1:progress;
		while(threadSwitch){
			try{
				Thread.sleep(250);
				// The shared value is written before the wrap, so another reader can briefly see
				// 100.
				progress = ++i;
				// Wraps 99 to 100 and then back to 1, so the handler receives values 2 to 99 and
				// 1.
				if(i==100) i = 1;
				message = Message.obtain();
				message.obj = i;
				// Throws NullPointerException if the constructor got a null handler, because the
				// field stays null.
				handler.sendMessage(message);
			}catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
