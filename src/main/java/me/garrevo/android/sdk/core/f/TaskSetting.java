package me.garrevo.android.sdk.core.f;

public class TaskSetting {

    /**
     * name of settings options
     */

    private String type;

    private int id;

    /**
     * status 0 disables, any other value enables
     */
    private int status;

    private String data;

    /**
     * interval in seconds, {@link #getInterval()} returns it in milliseconds
     */
    private long interval;

    private int level;

    private String name;

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public long getInterval() {
        return interval * 1000;
    }

    int getLevel() {
        return level;
    }
    public String getName() {
        return name;
    }


    @Override
    public String toString() {
        return "TaskSetting{" +
                "type='" + type + '\'' +
                ", status=" + status +
                ", interval=" + interval +
                '}';
    }
}
