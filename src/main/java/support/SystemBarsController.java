package support;

/**
 * Sets the appearance of the system bars. A bar whose method is not overridden is left as it is.
 */
public class SystemBarsController {
    public void setLightStatusBars(boolean light) {
    }

    public void setLightNavigationBars(boolean light) {
    }
}
