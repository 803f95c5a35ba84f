package androidx.databinding;

/**
 * Normally made by the data-binding compiler: DataBindingUtil creates this class by name. It adds
 * the app's mapper, com.ixvevex.app.DataBinderMapperImpl, which brings in the module mappers
 * (io.galvafen.core's widget layouts among them) as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixvevex.app.DataBinderMapperImpl());
    }
}
