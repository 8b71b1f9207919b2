package androidx.databinding;

// The mapper the data-binding build would generate: DataBindingUtil loads it and it hands on to the app's own mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fleeksoft.futurefactory.networkbutler.DataBinderMapperImpl());
  }
}
