package com.elnotia.entity;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Background task that fetches one audio file into the "nockonfesjonalow" folder on external
 * storage, only when it is not there yet. The result is always null.
 */
public class DownloadFile extends AsyncTask<String, Integer, String> {

	@Override
	protected String doInBackground(String... params) {
		
		String FILENAME = "nockonfesjonalow/kozak.mp3";
        File fileToCheck = new File(Environment.getExternalStorageDirectory(), FILENAME);
        // The existence check runs before any network work, so a file already on disk skips the
        // download entirely.
        boolean exists = fileToCheck.exists();
		
		try {  
         if (!exists) 
         {  
             /* Get the SD Card Directory, create a subdirectory "nockonfesjonalow" 
        * (if it doesn't exist), and create the actual OutputStream 
        *  to the FileSystem. */  
       File root = Environment.getExternalStorageDirectory();         
       File myDir = new File(root.getAbsolutePath() + "/nockonfesjonalow");  
       if (!myDir.exists()) {  
        // mkdirs also creates any missing parent folders.
        myDir.mkdirs();  
       }        
         	
         	 
         	URL url = new URL("http://media.example/clients/_media/templates/kozak.mp3");  
         	File file = new File (myDir, "kozak.mp3");  
            URLConnection ucon = url.openConnection();  
            ucon.connect();  
            // this will be useful so that you can show a typical 0-100% progress bar  
            int fileLength = ucon.getContentLength();  
              
            // download the file  
            InputStream is = ucon.getInputStream();  
            BufferedInputStream bis = new BufferedInputStream(is);  

            // 5000 is only the starting capacity; the buffer grows as bytes arrive, so the whole
            // file is held in memory.
            ByteArrayBuffer baf = new ByteArrayBuffer(5000);  
            long total = 0;  
            int current = 0;  
            // The whole body is read before the output file is opened, so a failed read leaves no
            // partial file on disk.
            while ((current = bis.read()) != -1) {
                // one byte read per iteration
                total++;  
                // Example: after 2500 of 10000 bytes this publishes 25; with no length given, nothing.
                if (fileLength > 0)
                    publishProgress( (int)(total * 100 / fileLength)  );  
                baf.append((byte) current);  
            }  
            bis.close();
              
            // if downloading the file is successfull, we write it to the filesystem  
            FileOutputStream fos = new FileOutputStream(file);  
            try {
                fos.write(baf.toByteArray());  
                fos.flush();  
            } finally {
                fos.close();  
            }
         }
        } 
		catch (IOException e) 
	        {
	        }
		return null;
		
	}
}
