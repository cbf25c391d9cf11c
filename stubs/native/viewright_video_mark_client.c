/*
 * Stand-in for the Verimatrix ViewRight native DRM client (libViewRightVideoMarkClient.so), which
 * can't be had here. It is empty: FoMediaPlayerFragment only loads it, so that DRM stays enabled.
 * The build compiles it with gcc onto the tests' java.library.path.
 */
