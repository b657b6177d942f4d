/*
 * Adapts an AppSettingMapper to a raw RxJava Function that casts each input to Cursor and returns
 * the mapped AppSetting row.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import android.database.Cursor;

import io.reactivex.functions.Function;

final class SettingsMapFunction implements Function {
    private final AppSetting.AppSettingMapper mapper;

    private SettingsMapFunction(AppSetting.AppSettingMapper mapper) {
        this.mapper = mapper;
    }

    static Function create(AppSetting.AppSettingMapper mapper) {
        return new SettingsMapFunction(mapper);
    }

    @Override
    public Object apply(Object o) {
        return mapper.map((Cursor) o);
    }
}
