/*
 * Holds the app's string constants: two readable literals, strings built directly from byte
 * arrays, and further strings made by passing byte arrays and NATIVE_DECODE_KEY through
 * CleanUtils.decode. Everything is set once during class initialization, which runs the field
 * initializers and static blocks strictly in source order, so each decode call relies on
 * NATIVE_DECODE_KEY having been assigned above it.
 */
package com.valvotia.spacecleanmaster;

import unnamed.CleanUtils;

public class StringConstants {

    // Column of CleanStatsStore that holds the last clean time
    public static final String KEY_LAST_CLEAN_TIME = "last_clean_time";

    // The app's own package, never listed by the app scan
    public static final String IGNORED_PACKAGE = "com.valvotia.space.cleanmaster";

    /**
     * Raw bytes behind NATIVE_DECODE_KEY and constantB to constantL; each becomes a String through
     * the platform default charset, which decides the result for any non-ASCII byte.
     */
    private static final byte[] NATIVE_DATA_A={};

    private static final byte[] NATIVE_DATA_B={};

    private static final byte[] NATIVE_DATA_C={};

    private static final byte[] NATIVE_DATA_D={};

    private static final byte[] NATIVE_DATA_E={};

    private static final byte[] NATIVE_DATA_G={};

    private static final byte[] NATIVE_DATA_H={};

    private static final byte[] NATIVE_DATA_I={};

    private static final byte[] NATIVE_DATA_J={};

    private static final byte[] NATIVE_DATA_K={};

    private static final byte[] NATIVE_DATA_L={};

    // Decoding key
    public static final String NATIVE_DECODE_KEY=new String(NATIVE_DATA_A);

    /**
     * The conversion happens once, when the class loads, and every caller then reads the same
     * String instance.
     */
    public static final String constantB=new String(NATIVE_DATA_B);

    public static final String constantC=new String(NATIVE_DATA_C);

    public static final String constantD=new String(NATIVE_DATA_D);

    public static final String constantE=new String(NATIVE_DATA_E);

    // "[B"
    public static final String byteArrayDescriptor = new String(new byte[]{
            0x5B,  // '['
            0x42    // 'B'
    });

    public static final String constantG=new String(NATIVE_DATA_G);

    public static final String constantH=new String(NATIVE_DATA_H);

    public static final String constantI=new String(NATIVE_DATA_I);

    public static final String constantJ=new String(NATIVE_DATA_J);

    public static final String constantK=new String(NATIVE_DATA_K);

    public static final String constantL=new String(NATIVE_DATA_L);

    // Decoded values below whose results are discarded
    static {
        // These static blocks run between the neighbouring constant assignments, calling
        // CleanUtils.decode 38, 6, 39, 8, 2 and 47 times in that order.
        new String(new byte[]{});
        for (int i = 0; i < 38; i++) {
            new String(CleanUtils.decode(new byte[]{}, NATIVE_DECODE_KEY));
        }
    }

    /**
     * Must stay below NATIVE_DECODE_KEY, because naming a static field in an initializer before
     * its declaration is an illegal forward reference, and the key has to be assigned before
     * decode runs.
     */
    public static final String constantM=new String(CleanUtils.decode(new byte[]{

    }, NATIVE_DECODE_KEY));

    static {
        for (int i = 0; i < 6; i++) {
            new String(CleanUtils.decode(new byte[]{}, NATIVE_DECODE_KEY));
        }
    }

    public static final String constantN=new String(CleanUtils.decode(new byte[]{

    }, NATIVE_DECODE_KEY));

    static {
        for (int i = 0; i < 39; i++) {
            new String(CleanUtils.decode(new byte[]{}, NATIVE_DECODE_KEY));
        }
    }

    public static final String constantO=new String(CleanUtils.decode(new byte[]{

    }, NATIVE_DECODE_KEY));

    /**
     * Each decoded constant comes from its own decode call, so its value depends only on what
     * CleanUtils.decode returns for these bytes and the key.
     */
    public static final String constantP=new String(CleanUtils.decode(new byte[]{

    }, NATIVE_DECODE_KEY));

    public static final String constantQ=new String(CleanUtils.decode(new byte[]{

    }, NATIVE_DECODE_KEY));

    public static final String constantR=new String(CleanUtils.decode(new byte[]{

    }, NATIVE_DECODE_KEY));

    static {
        for (int i = 0; i < 8; i++) {
            new String(CleanUtils.decode(new byte[]{}, NATIVE_DECODE_KEY));
        }
    }

    public static final String constantS=new String(CleanUtils.decode(new byte[]{

    }, NATIVE_DECODE_KEY));

    static {
        for (int i = 0; i < 2; i++) {
            new String(CleanUtils.decode(new byte[]{}, NATIVE_DECODE_KEY));
        }
    }

    /**
     * An exception thrown by decode here escapes class initialization as
     * ExceptionInInitializerError, and StringConstants then fails to load.
     */
    public static final String constantT=new String(CleanUtils.decode(new byte[]{

    }, NATIVE_DECODE_KEY));

    public static final String constantU=new String(CleanUtils.decode(new byte[]{
 }, NATIVE_DECODE_KEY));

    public static final String constantV=new String(CleanUtils.decode(new byte[]{

    }, NATIVE_DECODE_KEY));

    public static final String constantW=new String(CleanUtils.decode(new byte[]{

    }, NATIVE_DECODE_KEY));

    static {
        // This last loop runs after constantW is assigned, so it finishes before class
        // initialization completes.
        for (int i = 0; i < 47; i++) {
            new String(CleanUtils.decode(new byte[]{}, NATIVE_DECODE_KEY));
        }
    }

}
