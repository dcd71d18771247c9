/*
 * Loads one shabad on a background thread and hands the rendered text to the UI through a Handler.
 * run calls DataProcessor.getAShabad, renders the text with processShabad, and copies the first
 * line, id and bookmarks into static fields that other code reads. It then clears DataProcessor's
 * gurbani lists, saves the id in shared preferences and posts the text. Any exception is printed
 * and nothing is posted.
 */
package org.calneren.android.gurbani.processor;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;

import java.util.ArrayList;

import org.calneren.android.gurbani.frontend.MainActivity;
import org.calneren.android.gurbani.util.Utility;

public class DataFetcherThread extends Thread
{

    public static Spanned shabadArth;
    public static int shabadID = 1;
    public static String shabadFirstLine = "";
    public static ArrayList<String> bookmarkList = null;

    Handler handler = null;
    Message message = null;

    /**
     * With a null handler nothing is assigned, so the static shabadID and bookmarkList keep their
     * earlier values.
     */
    public DataFetcherThread(Handler _handler, int _shabadID)
    {
        if (_handler != null)
        {
            handler = _handler;
            shabadID = _shabadID;
            bookmarkList = new ArrayList<>();
        }
    }

    @Override
    public void run()
    {
        super.run();
        // Use this to give slightly lower than UI priority
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LESS_FAVORABLE);

        try
        {
            DataProcessor.getAShabad(shabadID);
            shabadArth = DataProcessor.gurbani.processShabad();
            shabadFirstLine = DataProcessor.shabad.getFirstLine();
            shabadID = DataProcessor.shabad.getID();
            bookmarkList = Utility.getBookmarks();

            // The Gurbani object holds these same lists, so they are cleared only after
            // processShabad has built the text from them.
            DataProcessor.gurbani = null;
            DataProcessor.gurbaniLine.clear();
            DataProcessor.gurbaniLineNumber.clear();
            DataProcessor.gurbaniMeaning.clear();
            DataProcessor.gurbaniMeaningPA.clear();

            //store the shabadnumber in preferences
            SharedPreferences.Editor ed = MainActivity.sharedPreferences.edit();
            ed.putInt("shabadid", shabadID);
            // commit writes before returning, and that happens here on this background thread
            // rather than on the UI thread.
            ed.commit();

            // Message.obtain takes a message from the shared pool; obj carries the Spanned text to
            // the handler's thread.
            message = Message.obtain();
            message.obj = shabadArth;
            handler.sendMessage(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
