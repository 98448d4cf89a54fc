/*
 * Tracks one login-and-import attempt: its bank, account, task and entry ids, the latest
 * ExecutorState and LoginVerification, and derived success flags. Identity is a random UUID, used
 * by equals and hashCode and as the tiebreak when ordering by creation time. Apart from copy,
 * setLastExecutorStatus is the only method that changes loginSuccess and importSuccess, and it
 * also records when an interaction stage was last entered. copy gives an equal actuator whose own
 * fields can change without touching the original.
 */
package unnamed;

import java.util.UUID;

/**
 * 登陆执行器，承载登陆过程的各阶段，包括用用户输入中断等。
 */
public class LoginActuator implements Comparable {
    /**
     * Random in the public constructors and kept by copy, so a copy equals its source.
     */
    private final UUID uuid;
    private final long createTime;
    private final String additionalRequestKey;
    private String taskId;
    private Long entryId;
    private String accountName;
    private long bankId;
    private String bankName;
    /**
     * Set by abandon; nothing here resets it.
     */
    private boolean abandoned = false;
    /**
     * null means not yet known; setLastExecutorStatus sets both flags.
     */
    private Boolean loginSuccess = null;
    private Boolean importSuccess = null;
    private ExecutorState lastExecutorStatus;
    private LoginVerification lastLoginVerification;
    /**
     * Starts at createTime and moves to the current time whenever the status enters Login,
     * EstablishingInteractions or WaitInteractions.
     */
    private long lastInteractionsTime;

    /**
     * Creates a new LoginActuator with the given uuid.
     */
    private LoginActuator(UUID uuid, long createTime, String additionalRequestKey) {
        // Leaves lastInteractionsTime at 0; copy sets it afterwards.
        this.uuid = uuid;
        this.createTime = createTime;
        this.additionalRequestKey = additionalRequestKey;
    }

    /**
     * Same as passing a null additional request key.
     */
    public LoginActuator() {
        this(null);
    }

    public LoginActuator(String additionalRequestKey) {
        this.uuid = UUID.randomUUID();
        this.createTime = System.currentTimeMillis();
        this.additionalRequestKey = additionalRequestKey;
        this.lastInteractionsTime = createTime; // 初始化一个值
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isAbandoned() {
        return abandoned;
    }

    public Boolean getLoginSuccess() {
        return loginSuccess;
    }

    public void abandon() {
        abandoned = true;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setEntryId(Long entryId) {
        this.entryId = entryId;
    }

    public Long getEntryId() {
        return entryId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBank(long bankId, String bankName) {
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public long getBankId() {
        return bankId;
    }

    public ExecutorState getLastExecutorStatus() {
        return lastExecutorStatus;
    }

    /**
     * Maps the new status to the flags. Login, EstablishingInteractions and WaitInteractions also
     * stamp lastInteractionsTime and clear both flags, and the login progress stages clear both.
     * LoginFailure sets login false, LoginSuccessful and the import progress stages set login
     * true, and ImportSuccessful sets both true. A null state changes neither flag.
     */
    public void setLastExecutorStatus(ExecutorState lastExecutorStatus) {
        this.lastExecutorStatus = lastExecutorStatus;

        if (this.lastExecutorStatus != null) {
            if (this.lastExecutorStatus.status == ExecutorStatus.Login ||
                    this.lastExecutorStatus.status == ExecutorStatus.EstablishingInteractions ||
                    this.lastExecutorStatus.status == ExecutorStatus.WaitInteractions) {
                lastInteractionsTime = System.currentTimeMillis();

                loginSuccess = null;
                importSuccess = null;
            } else if (this.lastExecutorStatus.status == ExecutorStatus.LoginProgress ||
                    this.lastExecutorStatus.status == ExecutorStatus.SuspendedLoginProgress) {
                loginSuccess = null;
                importSuccess = null;
            } else if (this.lastExecutorStatus.status == ExecutorStatus.LoginFailure) {
                loginSuccess = false;
                importSuccess = null;
            } else if (this.lastExecutorStatus.status == ExecutorStatus.LoginSuccessful ||
                    this.lastExecutorStatus.status == ExecutorStatus.ImportProgress ||
                    this.lastExecutorStatus.status == ExecutorStatus.SuspendedImportProgress) {
                loginSuccess = true;
                importSuccess = null;
            } else if (this.lastExecutorStatus.status == ExecutorStatus.ImportSuccessful) {
                loginSuccess = true;
                importSuccess = true;
            } else {
                // Reached by ImportFailure and by a state whose status is null: login counts as
                // succeeded and import as failed.
                loginSuccess = true;
                importSuccess = false;
            }
        }
    }

    public LoginVerification getLastLoginVerification() {
        return lastLoginVerification;
    }

    public void setLastLoginVerification(LoginVerification lastLoginVerification) {
        this.lastLoginVerification = lastLoginVerification;
    }

    @Override
    public int compareTo(Object obj) {
        // A null argument casts without error and compares as 1; any other type throws
        // ClassCastException.
        LoginActuator actuator = (LoginActuator) obj;

        return compareCreateTime(actuator);
    }

    public int compareCreateTime(LoginActuator actuator) {
        // Orders by create time, then by uuid, so 0 only for equal actuators; a null argument
        // gives 1.
        if (actuator == null) {
            return 1;
        }
        int result = Long.compare(getCreateTime(), actuator.getCreateTime());
        return result != 0 ? result : uuid.compareTo(actuator.uuid);
    }

    @Override
    public boolean equals(Object obj) {
        // True exactly when the uuids match; for any other argument, Object.equals gives false.
        return obj != null && obj instanceof LoginActuator ? ((LoginActuator) obj).uuid.equals(uuid) : super.equals(obj);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    public long getLastInteractionsTime() {
        return lastInteractionsTime;
    }

    /**
     * Shallow: lastExecutorStatus and lastLoginVerification refer to the same objects in both
     * actuators.
     */
    public LoginActuator copy() {
        LoginActuator actuator = new LoginActuator(uuid, createTime, additionalRequestKey);

        actuator.taskId = taskId;
        actuator.entryId = entryId;
        actuator.accountName = accountName;
        actuator.bankId = bankId;
        actuator.bankName = bankName;
        actuator.abandoned = abandoned;
        actuator.loginSuccess = loginSuccess;
        actuator.importSuccess = importSuccess;
        actuator.lastExecutorStatus = lastExecutorStatus;
        actuator.lastLoginVerification = lastLoginVerification;
        actuator.lastInteractionsTime = lastInteractionsTime;

        return actuator;
    }

    @Override
    public String toString() {
        return "BAANbkLoginActuator{" +
                "id=" + uuid +
                ", actuatorCreateTime=" + createTime +
                ", additionalRequestKey='" + additionalRequestKey + '\'' +
                ", taskID='" + taskId + '\'' +
                ", entryID=" + entryId +
                ", accountName='" + accountName + '\'' +
                ", bankID=" + bankId +
                ", bankName='" + bankName + '\'' +
                ", isAbandon=" + abandoned +
                ", isLoginSuccess=" + loginSuccess +
                ", isImportSuccess=" + importSuccess +
                ", lastExecutorStatus=" + lastExecutorStatus +
                ", lastLoginVerification=" + lastLoginVerification +
                ", lastInteractionsTime=" + lastInteractionsTime +
                '}';
    }
}
