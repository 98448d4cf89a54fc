package unnamed;

/**
 * Settings a LivenessController is built with; it holds none it reads.
 */
public class ControllerConfig {
}
