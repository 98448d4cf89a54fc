package unnamed;

import static org.junit.Assert.assertEquals;

import com.jalvotra.kuaidai.mode.remote.result.UserInfo;
import com.jalvotra.kuaidai.mode.remote.result.UserInfoResult;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts its crash reporter, and a signed-in user's id and platform go with each report. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void signedInUserGoesWithCrashReports() {
        UserInfoResult result = new UserInfoResult();
        result.userInfo = new UserInfo();
        result.userInfo.uid = 42;
        result.userInfo.account = "amy";
        AppFacade.getUserManager().getUserInfoCache().updateUserInfo(result);

        assertEquals("42", ACRA.getErrorReporter().getCustomData("UID"));
        assertEquals("600", ACRA.getErrorReporter().getCustomData("PLATFORM"));
    }
}
