package unnamed;

/**
 * A forum's thread list page in a tab of the forum home. It loads when its tab is shown: the
 * pager holds back the ones beside it (setAutoLoad(false)) and lets the shown one load.
 */
public class ThreadListFragment extends ForumWebFragment {

    private boolean autoLoad = true;

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
        if (autoLoad && getWebView() != null) {
            load();
        }
    }

    @Override
    protected boolean loadsOnCreate() {
        return autoLoad;
    }
}
