/*
 * Static helpers for deleting a file and for storing one Java object per file: writeObject
 * serializes the object through a buffered stream and reports success as a boolean, and readObject
 * reads it back, giving null when the file or the object's class is not found.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtils2 {
	
	public static void deleteFile(String path) {
		try {
			File f = new File(path);
			f.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Any other IOException, such as a corrupt stream, reaches the caller after the streams are
	 * closed; the cast of the result to E is unchecked.
	 */
	public static <E> E readObject(String fileName, Class<E> type) throws IOException {
		ObjectInputStream oin = null;
		FileInputStream fin = null;
		Object o = null;
		
		try {
			fin = new FileInputStream(fileName);
			oin = new ObjectInputStream(new BufferedInputStream(fin));
			o = oin.readObject();
		} catch (ClassNotFoundException e) {
			Log.w("FileUtils", "ClassNotFoundException :" + fileName);
		} catch (FileNotFoundException e) {
				Log.d("FileUtils", "FileNotFoundException :" + fileName);
		} finally {
			// Closing the object stream also closes the file stream beneath it, so the file stream
			// is closed on its own only when the object stream was never built.
			if (oin != null) {
				try {
					oin.close();
				} catch (IOException e) {
					;
				}
			} else if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					;
				}
			}
		}
		return (E) o;
	}
	
	/**
	 * Returns true only once both write and flush have succeeded; any exception is logged and
	 * gives false, and errors while closing are ignored.
	 */
	public static boolean writeObject(String fileName, Object o) {
		ObjectOutputStream oout = null;
		boolean result = false;
		try {
			oout = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(fileName)));
			oout.writeObject(o);
			oout.flush();
			
			result = true;
		} catch (Exception e) {
			Log.e("FileUtils", "failed to save object to :" + fileName, e);
		} finally {
			// 关闭文件
			if (oout != null) {
				try {
					oout.close();
				} catch (IOException e) {
					;
				}
			}
		}
		
		return result;
	}
}
