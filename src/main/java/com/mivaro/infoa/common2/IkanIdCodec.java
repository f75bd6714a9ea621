/*
 * Packs a video's channel ID, set ID, cata ID and source into an 11-byte record with the lowest
 * byte of each number first. It then scrambles the record by XORing each byte with the previous
 * one and adding a key byte, and turns it into Base64 with some characters removed. decodeId
 * restores the padding, decodes, and undoes the scrambling from the last byte backwards.
 * encodeChannelHex scrambles only the channel ID and source into 5 bytes and prints them as hex.
 * The URL helpers encode a bean that holds only a channel ID.
 */
package com.mivaro.infoa.common2;

import com.zalnera.videoplayer.utils.Base64;
import com.mivaro.infoa.entity.IkanIDBean;
import com.mivaro.sports.modulepublic.common.Constants;
import com.mivaro.sports.modulepublic.config.AppConfig;

/**
 * Base64变种
 */
public class IkanIdCodec {

    /**
     * Key bytes are added, cycling by index, after the XOR chaining, and decodeId subtracts the
     * same bytes, so any change here makes previously issued ids decode differently.
     */
    static byte[] xorKey = "".getBytes();

    public static String encodeId(IkanIDBean scgVideoInfo) {

        // Layout: bytes 0-3 hold channel ID lowest byte first, 4-7 set ID, 8-9 the low 16 bits of
        // cata ID and 10 the low 8 bits of source; higher bits of cata ID and source are dropped.
        // Example: channel 0x01020304 gives bytes 04 03 02 01.
        byte[] idByte = new byte[11];
        // The mask picks one byte and the byte cast discards any sign bits that the arithmetic
        // shift brings in for the top byte.
        idByte[3] = (byte) ((scgVideoInfo.getChannelID() & 0XFF000000) >> 24);
        idByte[2] = (byte) ((scgVideoInfo.getChannelID() & 0X00FF0000) >> 16);
        idByte[1] = (byte) ((scgVideoInfo.getChannelID() & 0X0000FF00) >> 8);
        idByte[0] = (byte) ((scgVideoInfo.getChannelID() & 0X000000FF) >> 0);
        // setID
        idByte[7] = (byte) ((scgVideoInfo.getSetID() & 0XFF000000) >> 24);
        idByte[6] = (byte) ((scgVideoInfo.getSetID() & 0X00FF0000) >> 16);
        idByte[5] = (byte) ((scgVideoInfo.getSetID() & 0X0000FF00) >> 8);
        idByte[4] = (byte) ((scgVideoInfo.getSetID() & 0X000000FF) >> 0);
        // cataID
        idByte[9] = (byte) ((scgVideoInfo.getCataID() & 0X0000FF00) >> 8);
        idByte[8] = (byte) ((scgVideoInfo.getCataID() & 0X000000FF) >> 0);
        // source
        idByte[10] = (byte) (scgVideoInfo.getSource() & 0XFF);

        // Byte 0 stays plain; each later byte is XORed with the already scrambled byte before it,
        // then the key byte for its index is added with 8-bit wraparound, so one changed input
        // byte alters every byte after it.
        for (int i = 1; i < idByte.length; i++) {
            idByte[i] = (byte) (idByte[i] ^ idByte[i - 1]);
            idByte[i] = (byte) (idByte[i] + xorKey[i % xorKey.length]);
        }


        // 11 bytes encode to 16 Base64 characters ending in one '=', which is stripped together
        // with the other removed characters.
        return stripBase64Chars(new String(Base64.encode(idByte)));
    }

    public static IkanIDBean decodeId(String idStr) {
        IkanIDBean msg;
        // Padding is restored here: a 15-character id has length % 4 = 3, so one '=' is appended
        // to reach 16.
        String sIdStr = toStandardBase64(idStr);

        byte[] purgeIdBytes = sIdStr.getBytes();

        byte[] idByte = Base64.decode(purgeIdBytes);

        // Runs from the last byte down so idByte[i - 1] is still scrambled when used, which is the
        // value the encoder XORed with; going upward would XOR with an already restored byte. Byte
        // 0 was never changed.
        for (int i = idByte.length - 1; i > 0; i--) {
            idByte[i] = (byte) (idByte[i] - xorKey[i % xorKey.length]);
            idByte[i] = (byte) (idByte[i] ^ idByte[i - 1]);
        }

        msg = new IkanIDBean();
        // Each byte is masked with 0xFF before shifting so negative bytes do not sign-extend over
        // the higher bytes.
        msg.setChannelID((idByte[3] & 0xFF) << 24 | (idByte[2] & 0xFF) << 16 | (idByte[1] & 0xFF) << 8 | idByte[0] & 0xFF);
        msg.setSetID((idByte[7] & 0xFF) << 24 | (idByte[6] & 0xFF) << 16 | (idByte[5] & 0xFF) << 8 | idByte[4] & 0xFF);
        msg.setCataID((idByte[9] & 0xFF) << 8 | (idByte[8] & 0xFF));
        msg.setSource(idByte[10] & 0xFF);

        return msg;

    }

    public static String encodeChannelHex(IkanIDBean scgVideoInfo) {
        byte[] idByte = new byte[5];
        idByte[3] = (byte) ((scgVideoInfo.getChannelID() & 0XFF000000) >> 24);
        idByte[2] = (byte) ((scgVideoInfo.getChannelID() & 0X00FF0000) >> 16);
        idByte[1] = (byte) ((scgVideoInfo.getChannelID() & 0X0000FF00) >> 8);
        idByte[0] = (byte) ((scgVideoInfo.getChannelID() & 0X000000FF) >> 0);
        idByte[4] = (byte) (scgVideoInfo.getSource() & 0XFF);

        // Same chaining as encodeId over 5 bytes: channel ID lowest byte first, then the low byte
        // of source.
        for (int i = 1; i < idByte.length; i++) {
            idByte[i] = (byte) (idByte[i] ^ idByte[i - 1]);
            idByte[i] = (byte) (idByte[i] + xorKey[i % xorKey.length]);
        }

        StringBuilder builder = new StringBuilder();
        for (byte b : idByte) {
            // Two hex digits per byte: 0x0A gives "a", so a 0 is appended first to make "0a", and
            // the result is always 10 characters.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() < 2) {
                builder.append(0);
            }
            builder.append(hex);
        }
        return builder.toString();
    }

    /**
     * Undoes the character substitutions, then pads with '=' up to a multiple of 4; a length
     * already divisible by 4 gets no padding.
     */
    private static String toStandardBase64(String url) {
        String sUrl = url;
        sUrl = sUrl.replace("", "/");
        sUrl = sUrl.replace("", "+");
        sUrl = sUrl.replace("", "");
        int mod4 = sUrl.length() % 4;
        if (mod4 > 0) {

            for (int i = 0; i < 4 - mod4; i++) {
                sUrl += "=";
            }
        }
        return sUrl;
    }

    /**
     * Deletes the listed characters, including '+', '/' and the '=' padding, so issued ids carry
     * no padding and toStandardBase64 must add it back.
     */
    private static String stripBase64Chars(String encoded) {
        encoded = encoded.replace("", "");
        encoded = encoded.replace("+", "");
        encoded = encoded.replace("/", "");
        encoded = encoded.replace("=", "");
        return encoded;
    }

    /**
     * h5页地址
     */
    public static String getHtmlName(int channelId) {
        // Only the channel ID is set; the other fields keep the bean's defaults, so the name
        // depends on the channel alone.
        IkanIDBean bean = new IkanIDBean();
        bean.setChannelID(channelId);
        return "" + encodeId(bean) + ".html";
    }

    public static String getPlayUrl(int channelId) {
        IkanIDBean bean = new IkanIDBean();
        bean.setChannelID(channelId);
        return "http://m.sports.example?pageType=video&videoId=" + encodeId(bean);
    }

    public static String getSportsShareUrl(int channelId) {
        IkanIDBean bean = new IkanIDBean();
        bean.setChannelID(channelId);
        // Same id encoding as getPlayUrl, joined to the shared share-URL prefix constant.
        return Constants.SHARE_URL_PREFIX + encodeId(bean);
    }

    public static String getSportsConfigUrl(int channelId) {
        IkanIDBean bean = new IkanIDBean();
        bean.setChannelID(channelId);
        return AppConfig.SPORTS_URL_PREFIX + encodeId(bean);
    }
}
