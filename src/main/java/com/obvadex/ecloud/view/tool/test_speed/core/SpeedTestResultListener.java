package com.obvadex.ecloud.view.tool.test_speed.core;

/**
 * <p>
 * 测速结果回调接口。
 *    1. onPingProgress：当进行延迟（ping）测试时，返回当前延迟结果。
 *    2. onPingComplete：当延迟测试完成后，返回丢包率和延迟的标准差。
 *    3. onPingError：如果延迟测试全部失败，返回错误信息
 *    4. onDlProgress：当进行下载测试时，返回当前下载速度。
 *    5. onDlComplete：当下载测试完成时，返回最终下载速度。
 *    6. onUlProgress：当进行上传测试时，返回当前上传速度。
 *    7. onUlComplete：当上传测试完成时，通知上传测试已结束
 *    8. onTestError：当整个测速过程中发生错误时，返回错误信息。
 *    9. onTestComplete：当整个测速过程完成后，返回总结果。
 * </p>
 */
public interface SpeedTestResultListener {
    /**
     * 当进行延迟（ping）测试时，返回当前延迟结果
     *
     * @param pingProgressStr 延迟的毫秒数
     */
     void onPingProgress(String pingProgressStr);

    /**
     * 当延迟测试完成后，返回丢包率和延迟的标准差
     *
     * @param ping   丢包率
     * @param packet 延迟的标准差
     */
     void onPingComplete(String ping, String packet);

    /**
     * 当ping全部丢包，返回错误信息
     *
     * @param err 错误信息
     */
     void onPingError(String err);

    /**
     * 当进行下载测试时，返回当前下载速度。
     *
     * @param downloadSpeedStr 当前下载速度
     */
     void onDlProgress(double downloadSpeedStr);

    /**
     * 完成是回调，返回网络下载速度
     *
     * @param downloadSpeedStr 网络下载的速度
     */
     void onDlComplete(String downloadSpeedStr);

    /**
     * 当进行上传测试时，返回当前上传速度。
     *
     * @param uploadSpeedStr 当前上传速度
     */
     void onUlProgress(double uploadSpeedStr);

    /**
     * 当上传测试完成时，通知上传测试已结束。
     *
     */
     void onUlComplete();

    /**
     * 整个过程出现错误
     *
     * @param err 错误信息
     */
     void onTestError(String err);

    /**
     * 整个测速过程完成
     *
     * @param uploadSpeedStr 网络测速总结果
     */
     void onTestComplete(String uploadSpeedStr);
}
