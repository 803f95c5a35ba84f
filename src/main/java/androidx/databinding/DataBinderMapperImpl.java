package androidx.databinding;

/**
 * Normally made by the data-binding compiler: DataBindingUtil creates this class by name. It adds
 * the app's mapper, com.ixvevex.app.DataBinderMapperImpl, whose dependencies bring the modules'
 * mappers (io.galvafen.core's widget layouts among them).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixvevex.app.DataBinderMapperImpl());
    }
}
