package unnamed;

import com.jalvotra.kuaidai.vo.dbean.DaoSession;

/**
 * Session state change listener
 */
public interface SessionListener {

    /**
     * Called with the new session after a reset. Use it in place of any earlier session.
     */
    void onSessionChanged(DaoSession daoSession);

}
