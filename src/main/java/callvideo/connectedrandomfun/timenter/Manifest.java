/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package callvideo.connectedrandomfun.timenter;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "callvideo.connectedrandomfun.timenter.permission.C2D_MESSAGE";
    }
}
