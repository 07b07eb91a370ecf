package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import bravadex.GameState;

/** This class is used to manipulate the PersistentStore. */
public final class SaveStore
{
	/** The RecordStore for the record.*/
    private static RecordStore store;

	/**
	 * open the RecordStore. */
    public static boolean open()
    {
        try
        {
            // false means a missing store throws here, and only then is it created and seeded.
            store = RecordStore.openRecordStore("gamesetting", false);
            return true;
        }
        catch (RecordStoreNotFoundException e)
        {
            return create();
        }
        catch (Exception e)
        {
            // Any other failure reports false.
            return false;
        }
    }

	/** Create a RecordStore for the game. */
    private static boolean create()
    {
        try
        {
            // On a fresh store RMS assigns record IDs from 1 upward, so these 12 adds yield IDs
            // 1..12 for the setRecord calls below.
            store = RecordStore.openRecordStore("gamesetting", true);

            byte[] data = new byte[1];
            for (int i = 0; i < 12; i++)
            {
                store.addRecord(data, 0, data.length);
            }

			// Layout: 1..3 text, 4 played flag, 5 profile, 6 pose, 7 level, 8 total score, 9
			// sound, 10 and 12 raw bytes; 11 keeps its one-byte placeholder.
			setText(1, "");
			setText(2, "");
			setText(3, "127.0.0.1");

			saveProfile(0, 0, 0, "");

			// The pose record is seeded from the current GameState.outfit.
			savePose(GameState.outfit);

			writeRecord10(new byte[6]);
			byte[] recs = new byte[4];
			recs[0] = 1;
			writeRecord12(recs);

			// A failure midway returns false with the store open and part-filled. A later open()
			// finds it and does not seed it again.
			return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

	/**
	 * close the RecordStore. */
    public static void close()
    {
        try
        {
            // Exceptions are swallowed, including a store that was never opened.
            store.closeRecordStore();
        }
        catch (Exception ex)
        {
        }
    }

    /**
	 * set the Text Record.
	 * @param index index for the record
	 * @param text value of the record
	 */
    private static boolean setText(int index, String text)
    {
        try
        {
            byte[] data = text.getBytes("utf-8");
            store.setRecord(index, data, 0, data.length);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

	/**
	 * Get the Text Record.
	 * @param index index for the record
	 * @return value of the texts stored in the record
	 */
    public static String getText(int index)
    {
        try
        {
            // Any failure yields an empty string.
            return new String(store.getRecord(index), "utf-8");
        }
        catch (Exception ex)
        {
            return "";
        }
    }

	/** Set the Level Record.
	 * @param value the new level
	 */
    public static void setLevel(int value)
    {
        try
        {
            byte[] valueBuffer = new byte[1];
            // Only the low 8 bits are kept: 200 is stored as -56 and read back by getLevel() as
            // -56.
            valueBuffer[0] = (byte)value;
            store.setRecord(7, valueBuffer, 0, valueBuffer.length);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

	/**
	 * get the Level Record.
	 * @return value of the level stored in the record
	 */
    public static int getLevel()
    {
        try
        {
            byte[] b = store.getRecord(7);
            // The byte is sign-extended to int.
            return b[0];
        }
        catch (Exception ex)
        {
            return 0;
        }
    }

    /** Set the Total Score Record.
	 * @param value the new Total Score
	 */ 
    public static void setTotalScore(int value)
	{
        try
        {
			ByteArrayOutputStream baos = new ByteArrayOutputStream(20);
            DataOutputStream dos = new DataOutputStream(baos);
			// writeInt stores 4 bytes, big-endian.
			dos.writeInt(value);
            byte[] data = baos.toByteArray();
            store.setRecord(8, data, 0, data.length);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

	/** get the Total Score Record.
	 * @return Total Score stored in the record
	 */
    public static int getTotalScore()
    {
        try
        {
            byte[] data = store.getRecord(8);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
			// A missing or short record yields 0.
			return dis.readInt();
        }
        catch (Exception ex)
        {
            return 0;
        }
    }

	/** set the sound state Record.
	 * @param value the sound state to set
	 */
	public static boolean setSoundState(byte value)
	{
		try
		{
			byte[] buf = new byte[1];
			buf[0] = value;
			store.setRecord(9, buf, 0, 1);
			return true;
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	/** get the sound state Record. */
	public static byte getSoundState()
	{
		try
		{
			byte[] buf = store.getRecord(9);
			return buf[0];
		}
		catch (Exception ex)
		{
			return 0;
		}
	}

   /** Store the profile Record.
	* The three byte fields are always written as 0; only the name is stored.
	* @param name the name of the player
	*/
    public static boolean saveProfile(int value2, int score, int level, String name)
    {
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(20);
            DataOutputStream dos = new DataOutputStream(baos);
            // Layout: three bytes, then writeUTF's 2-byte length and the text; an empty name gives
            // 5 bytes in all.
            dos.writeByte(0);
			dos.writeByte(0);
			dos.writeByte(0);

			dos.writeUTF(name);

            byte[] data = baos.toByteArray();
            store.setRecord(5, data, 0, data.length);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

	/** Load the profile Record.
	 * @param values receives the three byte fields stored in the record
	 * @return name stored in the record
	 */
    public static String loadProfile(int[] values)
    {
        try
        {
            byte[] data = store.getRecord(5);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
			// values needs at least 3 entries; any failure returns null.
			values[0] = dis.readByte();
			values[1] = dis.readByte();
			values[2] = dis.readByte();
			return dis.readUTF();
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /** Marks the game as played.
	 * @param value ignored; the flag is always set
	 */ 
	public static boolean setPlayed(boolean value)
	{
        try
        {
			byte[] data = new byte[1];
			data[0] = (byte)1;
			store.setRecord(4, data, 0, 1);
			return true;
        }
        catch (Exception ex)
        {
        }
        return false;
    }

	/** Check the played flag.
	* @return true if the flag is set or cannot be read
	*/ 	
    public static boolean hasPlayed()
    {
        try
        {
            byte[] data = store.getRecord(4);
            if (data[0] != 0) return true;
            return false;
        }
        catch (Exception ex)
        {
            return true;
        }
    }

	/**
	* load pose Record
	* @param array values of the level of character wear<br> 
	*/ 
    public static boolean loadPose(int[] array)
    {
        try
        {
            byte[] data = store.getRecord(6);
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
			// Reads array.length ints; a shorter record returns false, possibly after filling the
			// earlier entries.
			for (int i = 0; i < array.length; i++) array[i] = dis.readInt();
			return true;
        }
        catch (Exception ex)
        {
			return false;
		}
    }

	/**
	* save pose Record
	* @param array values of the level of character wear<br> 
	*/ 
    public static boolean savePose(int[] array)
    {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(20);
		DataOutputStream dos = new DataOutputStream(baos);

		try
        {
			// Each entry takes 4 bytes, so six entries give 24, and the buffer grows past its
			// initial 20.
			for (int i = 0; i < array.length; i++) dos.writeInt(array[i]);
            byte[] data = baos.toByteArray();
            store.setRecord(6, data, 0, data.length);
			return true;
        }
        catch (Exception ex)
        {
			return false;
        }
    }

    private static boolean writeRecord10(byte[] data)
    {
        try
        {
            store.setRecord(10, data, 0, data.length);
            return true;
        }
        catch (Exception e)
        {
        }

        return false;
    }

    private static boolean writeRecord12(byte[] data)
    {
        try
        {
            store.setRecord(12, data, 0, data.length);
            return true;
        }
        catch (Exception e)
        {
        }

        return false;
    }
}
