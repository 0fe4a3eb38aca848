package com.zalnera.android.data.model;

/**
 * 
 * <b>PackageName:</b> com.zalnera.android.data.model <br>
 * <b>ClassName:</b> GameRecommendDetail <br>
 * <b>Description:</b> 游戏详情 <br>
 * 
 */
public class GameRecommendDetail extends GameDetailItem {

    private static final long serialVersionUID = 1L;

    /**
     * State is a boxed Boolean and stays null when never set, so unboxing it directly, as in an if
     * test, throws NullPointerException.
     */
    private Boolean state;

    private String message;

    /**
     * The detail data comes as its own GameDetailItem object, held apart from the fields this
     * object inherits.
     */
    private GameDetailItem result;

    /**
     * 返回消息
     * 
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 返回具体数据
     * 
     * @return the result
     */
    public GameDetailItem getResult() {
        return result;
    }

    /**
     * 获取状态
     * 
     * @return the state
     */
    public Boolean getState() {
        return state;
    }

    /**
     * 设置消息
     * 
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 设置具体数据
     * 
     * @param result the result to set
     */
    public void setResult(GameDetailItem result) {
        this.result = result;
    }

    /**
     * 设置状态
     * 
     * @param state the state to set
     */
    public void setState(Boolean state) {
        this.state = state;
    }

}
