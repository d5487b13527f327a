/*
 * Holds one custom permission name as a compile-time string constant.
 */
package belronia.castle.free;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="belronia.castle.free.permission.C2D_MESSAGE";
    }
}
