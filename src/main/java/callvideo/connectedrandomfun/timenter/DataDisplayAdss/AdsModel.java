/*
 * Plain holder for one promoted app; MyAdsAdapter shows its name and icon and builds the store
 * link from its package name.
 */
package callvideo.connectedrandomfun.timenter.DataDisplayAdss;

/**
 * One promoted app of the grid, as AppAdsFirstPage.getadapterresponse parses it.
 */
public class AdsModel {
    /**
     * All three start null; the setters store values unchanged.
     */
    private String appName;
    private String appIcon;
    private String appPackageName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }
}
