/*
 * Holds the menu strings as public static fields that other screens read directly. Each field has
 * a default value, and initTexts overwrites them all, changing the hint lines, the wait message,
 * the warning title and the disclaimer, help and about texts. DanceMenuScreen reads warningTitle,
 * loadingMessage, okLabel and loadingLongMessage, so what it shows depends on whether initTexts
 * has run.
 */
package bravadex;

public final class MenuText {

    /**
     * The six hint lines stay empty until initTexts fills them.
     */
    public static String hintLine1 = "";
    public static String hintLine2 = "";
    public static String hintLine3 = "";
    public static String hintLine4 = "";
    public static String hintLine5 = "";
    public static String hintLine6 = "";
    /**
     * Shown on DanceMenuScreen's wait page; initTexts adds a trailing "...".
     */
    public static String loadingMessage = "Xin vui lòng chờ";
    /**
     * Heading of the reset confirmation and wait pages; initTexts replaces it with a different
     * text.
     */
    public static String warningTitle = "Cảnh báo";
    public static String clickHint = "Click vào thư";
    public static String emptyText = "";
    public static String gameTitle = "Dance King";
    public static String girlName = "Little Miss";
    public static String cuteLabel = "Đáng yêu";
    public static String loadingLongMessage = "Xin vui lòng chờ.........";
    public static String ballroomStyle = "Ballroom";
    public static String beachStyle = "Bờ biển";
    public static String streetStyle = "Đường phố";
    public static String okLabel = "OK";
    public static String confirmLabel = "Xác nhận";
    public static String songListLabel = "Danh sách";
    public static String exitLabel = "Thoat";
    public static String expressionLabel = "Expression";
    /**
     * Ends with a CR LF pair, both in the default and in initTexts.
     */
    public static String hairLabel = "Tóc\r\n";
    public static String jacketLabel = "Jacket";
    public static String pantsLabel = "Quần";
    public static String shoesLabel = "Giay";
    public static String setLabel = "Đặt";
    public static String switchLabel = "Công tắc";
    public static String anyKeyHint = "An nut bat ki de vao game";
    public static String musicLabel = "Âm nhạc";
    /**
     * Resource path of an image, not display text.
     */
    public static String menuTextImagePath = "/menuText_chs.png";
    /**
     * disclaimerLabel, helpLabel and aboutLabel share one default text until initTexts gives each
     * its own.
     */
    public static String disclaimerLabel = "Tuyên bố";
    public static String disclaimerText = "Van ban";
    public static String helpLabel = "Tuyên bố";
    public static String aboutLabel = "Tuyên bố";
    
    public static void initTexts() {
        MenuText.hintLine1 = "Trước hết đường ca sĩ";
        MenuText.hintLine2 = "Một rào cản thứ hai vừa chớm nở";
        MenuText.hintLine3 = "Thứ ba, Beach thi";
        MenuText.hintLine4 = "Thứ tư danh tiếng ngoài đường";
        MenuText.hintLine5 = "Thứ năm ngày ký tắt vũ công";
        MenuText.hintLine6 = "Thứ sáu ra siêu sao";
        MenuText.loadingMessage = "Xin vui lòng chờ...";
        MenuText.warningTitle = "Khoi phuc du lieu game";
        MenuText.clickHint = "Click vào thư";
        MenuText.emptyText = "";
        MenuText.gameTitle = "Dance King";
        MenuText.girlName = "Little Miss";
        MenuText.cuteLabel = "Đáng yêu";
        MenuText.loadingLongMessage = "Xin vui lòng chờ.........";
        MenuText.ballroomStyle = "Ballroom";
        MenuText.beachStyle = "Bờ biển";
        MenuText.streetStyle = "Đường phố";
        MenuText.okLabel = "OK";
        MenuText.confirmLabel = "Xác nhận";
        MenuText.songListLabel = "Danh sách";
        MenuText.exitLabel = "Thoat";
        MenuText.expressionLabel = "Expression";
        MenuText.hairLabel = "Tóc\r\n";
        MenuText.jacketLabel = "Jacket";
        MenuText.pantsLabel = "Quần";
        MenuText.shoesLabel = "Giay";
        MenuText.setLabel = "Đặt";
        MenuText.switchLabel = "Công tắc";
        MenuText.anyKeyHint = "An nut bat ki de vao game";
        MenuText.musicLabel = "Âm nhạc";
        MenuText.menuTextImagePath = "/menuText_chs.png";
        MenuText.disclaimerLabel = "Disclaimer";
        MenuText.disclaimerText = "\n \u2022 Bạn sẽ sử dụng các ứng dụng của bên thứ ba mà không phải là sở hữu hay phát triển bởi Nokia. Nokia không thực hiện bất kỳ khía cạnh của việc áp dụng bất kỳ trách nhiệm, bao gồm nhưng không giới hạn hiệu suất, sở hữu trí tuệ hoặc hỗ trợ. Để biết thêm chi tiết, xin tham khảo thêm các ghi chú ứng dụng tương ứng. (Bạn có thể tải các trang web chính thức của Nokia www.nokia.com.cn ứng dụng bổ sung của các tài liệu hướng dẫn thích hợp) \n. \n \u2022 cuối trang bằng cách bấm vào xác nhận \"\", bạn hiểu rằng bạn đã đọc, hiểu rõ các điều khoản ở trên và (tương ứng bổ sung Hướng dẫn áp dụng) về, và bạn đã đồng ý bị ràng buộc. \n";
        MenuText.helpLabel = "Giúp đỡ";
        MenuText.aboutLabel = "Nói về";
    }

}
