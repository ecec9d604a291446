// Stand-in data for Baidu's POI search (com.baidu.mapapi.search.poi): the small place table searched by PoiSearch.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/** Real places of 泰州市 (and a few of 南京市, 扬州市); positions are approximate bd09ll. Fields: name|address|city|lat|lng. */
public final class PlaceTable {
    static final String[] PLACES = {
            "泰州站|泰州市海陵区站前路|泰州市|32.5049|119.9071",
            "泰州客运总站|泰州市海陵区迎春东路|泰州市|32.4913|119.9456",
            "泰州市人民政府|泰州市海陵区凤凰西路2号|泰州市|32.4560|119.9232",
            "海陵区人民政府|泰州市海陵区东进西路|泰州市|32.4915|119.9270",
            "泰州万达广场|泰州市海陵区济川东路|泰州市|32.4628|119.9437",
            "泰州金鹰国际购物中心|泰州市海陵区青年南路|泰州市|32.4834|119.9285",
            "泰州市人民医院|泰州市海陵区海陵南路366号|泰州市|32.4731|119.9185",
            "泰州市中医院|泰州市海陵区迎春西路|泰州市|32.4897|119.9118",
            "泰州中学|泰州市海陵区迎春西路|泰州市|32.4862|119.9040",
            "泰州学院|泰州市海陵区东风南路8号|泰州市|32.4420|119.9481",
            "梅兰芳纪念馆|泰州市海陵区梅兰芳路|泰州市|32.4899|119.9201",
            "望海楼|泰州市海陵区府前路|泰州市|32.4843|119.9177",
            "凤城河风景区|泰州市海陵区凤城河路|泰州市|32.4857|119.9235",
            "泰州老街|泰州市海陵区五一路|泰州市|32.4870|119.9208",
            "坡子街|泰州市海陵区坡子街|泰州市|32.4918|119.9195",
            "稻河古街区|泰州市海陵区稻河路|泰州市|32.4972|119.9156",
            "泰州市图书馆|泰州市海陵区鼓楼南路|泰州市|32.4730|119.9245",
            "泰州体育中心|泰州市海陵区凤凰东路|泰州市|32.4561|119.9394",
            "中国医药城|泰州市医药高新区药城大道|泰州市|32.4140|119.9970",
            "高港区人民政府|泰州市高港区通江路|泰州市|32.3185|119.8814",
            "高港汽车站|泰州市高港区口岸街道|泰州市|32.3242|119.8707",
            "姜堰区人民政府|泰州市姜堰区人民中路|泰州市|32.5090|120.1270",
            "溱湖国家湿地公园|泰州市姜堰区溱潼镇|泰州市|32.6521|120.0858",
            "兴化市人民政府|泰州市兴化市英武南路|泰州市|32.9108|119.8523",
            "泰兴市人民政府|泰州市泰兴市国庆东路|泰州市|32.1718|120.0520",
            "靖江市人民政府|泰州市靖江市人民南路|泰州市|31.9822|120.2775",
            "南京南站|南京市雨花台区玉兰路|南京市|31.9751|118.8064",
            "新街口|南京市秦淮区中山路|南京市|32.0477|118.7906",
            "瘦西湖|扬州市邗江区大虹桥路28号|扬州市|32.4098|119.4282",
            "东关街|扬州市广陵区东关街|扬州市|32.4016|119.4400"};

    /** Every place of the table, as fresh PoiInfo objects. */
    public static List<PoiInfo> all() {
        List<PoiInfo> list = new ArrayList<>();
        for (String row : PLACES) {
            String[] f = row.split("\\|");
            PoiInfo poi = new PoiInfo();
            poi.name = f[0];
            poi.address = f[1];
            poi.city = f[2];
            poi.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
            list.add(poi);
        }
        return list;
    }
}
