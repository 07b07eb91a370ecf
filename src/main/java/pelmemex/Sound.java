package pelmemex;

/**
 *  Cai dat nhac nen: bat hay tat
 */
public final class Sound {

    public static boolean enabled;
}
