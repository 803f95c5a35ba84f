package androidx.databinding;

/**
 * Normally made by the data-binding compiler: DataBindingUtil creates this class by name. It adds
 * the app's mapper, which brings the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixvevex.app.DataBinderMapperImpl());
    }
}
