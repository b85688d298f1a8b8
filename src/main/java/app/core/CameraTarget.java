package app.core;

/** The camera use case that a kind-1 ChannelHandler configures. */
public class CameraTarget {
}
