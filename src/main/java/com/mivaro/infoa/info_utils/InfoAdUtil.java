/*
 * Turns an ad response into item models for the info feed. parseAdModels walks every entry and
 * maps its style string to a display style. It drops entries whose first material has no image, no
 * decodable title, an image list of the wrong length or, for the video style, no video URL.
 * parseBannerAds looks at only the first two entries, accepts the image and video styles, and lets
 * fillAdModel validate and fill each model. It then moves the entry with one position id to the
 * front. Both methods return null for a missing or empty response, and otherwise a list that may
 * be empty.
 */
package com.mivaro.infoa.info_utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mivaro.infoa.info_home.info_item_model.base.ChannelModel;
import com.mivaro.infoa.info_home.info_item_model.base.InfoItemBannerSubBaseModel;
import com.mivaro.infoa.info_home.info_item_model.info_dataflow_model.sub.InfoItemAdModel;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_ad_entity.InfoAdEntity;
import com.mivaro.infoa.info_home.info_item_model.info_net_relative.info_net_result.InfoADResult;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class InfoAdUtil {

    /**
     * Style strings as they arrive in the response; parseAdModels accepts all four, parseBannerAds
     * only AD_STYLE_1 and AD_STYLE_4.
     */
    public static final String AD_STYLE_1 = "t_ad_1";
    public static final String AD_STYLE_2 = "t_ad_2";
    public static final String AD_STYLE_3 = "t_ad_3";
    public static final String AD_STYLE_4 = "t_ad_4";

    @Nullable
    public static List<InfoItemAdModel> parseAdModels ( @Nullable InfoADResult infoADResult,
                                                       @Nullable ChannelModel channelModel ) {
        if ( infoADResult == null ) {
            return null;
        }
        if ( InfoCommonUtil.isEmptyCollection ( infoADResult.data ) ) {
            return null;
        }
        List<InfoAdEntity> entities = infoADResult.data;
        List<InfoItemAdModel> infoItemAdList = new ArrayList<> ();
        // Each branch of the switch either reassigns result or skips the entry, so a model from an
        // earlier entry is never carried into the next one.
        InfoItemAdModel result = null;
        for ( InfoAdEntity infoAdEntity : entities ) {
            if ( infoAdEntity == null ) {
                continue;
            }
            String style = infoAdEntity.getStyle ();
            if ( TextUtils.isEmpty ( style ) ) {
                continue;
            }
            List<InfoAdEntity.Material> material = infoAdEntity.getMaterial ();
            if ( InfoCommonUtil.isEmptyCollection ( material ) ) {
                continue;
            }
            // Only the first material is read; any further ones are ignored.
            InfoAdEntity.Material sourceMaterial = material.get ( 0 );
            if ( sourceMaterial == null ) {
                continue;
            }
            String img = sourceMaterial.getImg ();
            if ( TextUtils.isEmpty ( img ) ) {
                continue;
            }

            switch ( style ) {
                case AD_STYLE_1:
                    // An image value containing "|" is a pipe-separated list. String.split drops
                    // trailing empty parts, so "a.jpg|" still yields one part and passes, while
                    // "a.jpg|b.jpg" yields two and the entry is skipped.
                    if ( img.contains ( "|" ) ) {
                        String[] split = img.split ( "\\|" );
                        if ( split.length != 1 ) {
                            continue;
                        }
                        result = new InfoItemAdModel ();
                    } else {
                        result = new InfoItemAdModel ();
                    }
                    result.setInfoItemShowStyle ( 8194 );
                    break;
                case AD_STYLE_2:
                    if ( img.contains ( "|" ) ) {
                        String[] split = img.split ( "\\|" );
                        if ( split.length != 1 ) {
                            continue;
                        }
                        result = new InfoItemAdModel ();
                    } else {
                        result = new InfoItemAdModel ();
                    }
                    result.setInfoItemShowStyle ( 8193 );
                    break;
                case AD_STYLE_3:
                    if ( TextUtils.isEmpty ( img ) ) {
                        result = null;
                        break;
                    }
                    // This style needs exactly three images. "a|b|c" gives display style 8195,
                    // while a single image without "|", or two or four parts, drops the entry.
                    if ( img.contains ( "|" ) ) {
                        String[] split = img.split ( "\\|" );
                        if ( split.length != 3 ) {
                            continue;
                        }
                        result = new InfoItemAdModel ();
                        result.setInfoItemShowStyle ( 8195 );
                    } else {
                        result = null;
                    }
                    break;
                case AD_STYLE_4:
                    // Video ads follow the single-image rule of the first style and also require a
                    // video URL. They reuse display style 8194 with the video flag set.
                    if ( img.contains ( "|" ) ) {
                        String[] split = img.split ( "\\|" );
                        if ( split.length != 1 ) {
                            continue;
                        }
                    }
                    String video = sourceMaterial.getVideo ();
                    if ( TextUtils.isEmpty ( video ) ) {
                        continue;
                    }
                    result = new InfoItemAdModel ();
                    result.setIsVideo ( true );
                    result.setInfoItemShowStyle ( 8194 );
                    break;
                default:
                    result = null;
            }
            if ( result == null ) {
                continue;
            }
            String title = null;
            // URLDecoder turns "%20" and "+" into spaces. Malformed text throws; the exception is
            // printed and title stays null, so the entry is skipped below.
            try {
                title = URLDecoder.decode ( sourceMaterial.getText (), "utf-8" );
            } catch ( Exception e ) {
                e.printStackTrace ();
            }

            if ( TextUtils.isEmpty ( title ) ) {
                continue;
            }
            InfoAdEntity.Extended extended = infoAdEntity.getExtended ();
            // The SDK monitor value is never left null: both a missing Extended block and an empty
            // value store an empty string.
            if ( extended != null ) {
                String sdKmonitor = extended.getSDKmonitor ();
                if ( !TextUtils.isEmpty ( sdKmonitor ) ) {
                    result.setsDKmonitor ( sdKmonitor );
                } else {
                    result.setsDKmonitor ( "" );

                }
            } else {
                result.setsDKmonitor ( "" );
            }
            result.setShowLabel ( style );
            result.setLink ( sourceMaterial.getLink () );
            // As in fillAdModel, monitor data is copied only when the entry has a monitor.
            InfoAdEntity.Monitor monitor = infoAdEntity.getMonitor ();
            if ( monitor != null ) {
                result.setStart ( monitor.getStart () );
                result.setClick ( monitor.getClick () );
                result.setPlay ( monitor.getPlay () );
            }
            result.setDeeplink ( sourceMaterial.getDeeplink () );
            result.setContentTitle ( title );
            result.setContentCover ( sourceMaterial.getImg () );
            result.setIsVideo ( sourceMaterial.getVideo () );
            // Every accepted entry gets item type 4101 whatever its style; only the show style set
            // in the switch differs.
            result.setInfoItemType ( 4101 );
            result.setChannelModel ( channelModel );
            infoItemAdList.add ( result );
        }
        return infoItemAdList;

    }

    @Nullable
    public static List<InfoItemBannerSubBaseModel> parseBannerAds ( @Nullable
                                                                   InfoADResult infoADResult,
                                                                   @Nullable
                                                                           ChannelModel channelModel ) {
        if ( infoADResult == null ) {
            return null;
        }
        if ( InfoCommonUtil.isEmptyCollection ( infoADResult.data ) ) {
            return null;
        }
        List<InfoAdEntity> entities = infoADResult.data;
        List<InfoItemBannerSubBaseModel> bannerModels = new ArrayList<> ();
        // Only the first two entries are considered, and an invalid one among them is not replaced
        // by a later entry, so the result holds zero to two models.
        int len = entities.size () >= 2 ? 2 : entities.size ();
        for ( int i = 0; i < len; i++ ) {
            InfoAdEntity infoAdEntity = entities.get ( i );
            if ( infoAdEntity == null ) {
                continue;
            }
            String style = infoAdEntity.getStyle ();
            if ( TextUtils.isEmpty ( style ) ) {
                continue;
            }
            InfoItemAdModel adModel = null;
            // Styles other than AD_STYLE_1 and AD_STYLE_4 leave adModel null and are skipped.
            switch ( style ) {
                case InfoAdUtil.AD_STYLE_1:
                    adModel = new InfoItemAdModel ();
                    adModel.setIsVideo ( false );
                    break;
                case InfoAdUtil.AD_STYLE_4:
                    adModel = new InfoItemAdModel ();
                    adModel.setIsVideo ( true );
                    break;
            }
            if ( adModel == null ) {
                continue;
            }
            boolean isAdModelValid = fillAdModel ( infoAdEntity, style, adModel );
            if ( isAdModelValid ) {
                adModel.setBannerItemType ( 12289 );
                String posId = infoAdEntity.getPosid ();
                adModel.setChannelModel ( channelModel );
                // An ad with position id "510091" is put first. Example: entries A (another id)
                // then B ("510091") come out as [B, A]. If both had that id, the second would end
                // up first.
                if ( !TextUtils.isEmpty ( posId ) && posId.equals ( "510091" ) ) {
                    bannerModels.add ( 0, adModel );
                } else {
                    bannerModels.add ( adModel );
                }
            }
        }
        return bannerModels;

    }

    /**
     * Validates one entry and copies its fields into the given model. Every check runs before the
     * first setter, so on false the model is left as the caller built it. Unlike parseAdModels, it
     * ignores the "|" parts of the image and checks the title before the image. A video URL is
     * required only for AD_STYLE_4.
     */
    private static boolean fillAdModel ( InfoAdEntity data, String style, InfoItemAdModel bannerAdModel ) {
        if ( bannerAdModel == null || data == null ) {
            return false;
        }
        List<InfoAdEntity.Material> material = data.getMaterial ();
        if ( InfoCommonUtil.isEmptyCollection ( material ) ) {
            return false;
        }
        InfoAdEntity.Material sourceMaterial = material.get ( 0 );
        if ( sourceMaterial == null ) {
            return false;
        }
        String title = null;
        try {
            title = URLDecoder.decode ( sourceMaterial.getText (), "utf-8" );
        } catch ( Exception e ) {
            e.printStackTrace ();
        }
        if ( TextUtils.isEmpty ( title ) ) {
            return false;
        }
        String img = sourceMaterial.getImg ();
        if ( TextUtils.isEmpty ( img ) ) {
            return false;
        }

        String video = sourceMaterial.getVideo ();
        if ( AD_STYLE_4.equals ( style ) ) {
            if ( TextUtils.isEmpty ( video ) ) {
                return false;
            }
        }

        bannerAdModel.setContentTitle ( title );
        bannerAdModel.setContentCover ( img );
        bannerAdModel.setIsVideo ( video );
        InfoAdEntity.Monitor monitor = data.getMonitor ();
        if ( monitor != null ) {
            bannerAdModel.setPlay ( monitor.getPlay () );
            bannerAdModel.setStart ( monitor.getStart () );
            bannerAdModel.setClick ( monitor.getClick () );
        }

        bannerAdModel.setShowLabel ( style );
        bannerAdModel.setLink ( sourceMaterial.getLink () );
        // The position id is set only on banner models; parseAdModels does not copy it.
        bannerAdModel.setPosid ( data.getPosid () );
        bannerAdModel.setDeeplink ( sourceMaterial.getDeeplink () );
        InfoAdEntity.Extended extended = data.getExtended ();
        if ( extended != null ) {
            String sdKmonitor = extended.getSDKmonitor ();
            if ( !TextUtils.isEmpty ( sdKmonitor ) ) {
                bannerAdModel.setsDKmonitor ( sdKmonitor );
            } else {
                bannerAdModel.setsDKmonitor ( "" );

            }
        } else {
            bannerAdModel.setsDKmonitor ( "" );
        }
        return true;
    }
}
