package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public final class FileListing {

	private Vector entries = new Vector();

	public FileListing(String url) {
		entries.removeAllElements();
		listFiles(url);
	}

	private void listFiles(String url) {
		FileConnection fc = null;
		try {
			fc = (FileConnection) Connector.open("file://localhost/" + url);
			Enumeration e = fc.list();
			entries.removeAllElements();
			while (e.hasMoreElements()) {
				String li = (String) e.nextElement();
				int n = li.length();
				// fc.list() marks directories with a trailing "/", so checking the last character
				// drops them.
				String end = li.substring(n - 1, n);
				// skip directories
				if (!end.equals("/")) {
					entries.addElement(li);
				}
			}
		} catch (IOException err) {
			// On an I/O error the list keeps only the entries added so far; the finally block
			// still closes the connection.
			err.printStackTrace();
		} finally {
			try {
				if (fc != null) {
					fc.close();
				}
			} catch (IOException err) {
			}
		}
	}

	public int getCount() {
		return entries.size();
	}

	public String getEntry(int index) {
		return (String) entries.elementAt(index);
	}
}
