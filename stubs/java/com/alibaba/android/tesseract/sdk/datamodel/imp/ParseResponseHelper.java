package com.alibaba.android.tesseract.sdk.datamodel.imp;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Ultron data model SDK, which no registry serves: only the members the project calls.
 * A page response is {"success":true,"data":{"global":{..},"components":[..]}}; each component is
 * {"key","tag","type","position","fields":{..},"events":{trigger:[{"type","fields"}]},"hasMore","template":{"name","version","url"}}.
 */
public class ParseResponseHelper {
    private final DMContext context;

    public ParseResponseHelper(DMContext context) {
        this.context = context;
    }

    /** Adds the response's components (and the templates they name) to the context; a component of a key it holds replaces that one. */
    public void parseResponse(JSONObject response) {
        JSONObject data = response.getJSONObject("data");
        if (data == null) {
            return;
        }
        for (IDMComponent component : parseComponents(data.getJSONArray("components"))) {
            IDMComponent held = component.getKey() == null ? null : context.getComponentByName(component.getKey());
            if (held != null) {
                context.components.set(context.components.indexOf(held), component);
                continue;
            }
            context.components.add(component);
            JSONObject template = component.getData().getJSONObject("template");
            if (template != null) {
                DynamicTemplate dynamicTemplate = new DynamicTemplate();
                dynamicTemplate.name = template.getString("name");
                dynamicTemplate.version = template.getString("version");
                dynamicTemplate.url = template.getString("url");
                context.templates.add(dynamicTemplate);
            }
        }
    }

    public List<IDMComponent> parseExtraInsertComponent(JSONObject extra) {
        return parseComponents(extra == null ? null : extra.getJSONArray("components"));
    }

    private List<IDMComponent> parseComponents(JSONArray array) {
        List<IDMComponent> components = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            components.add(new DMComponent(array.getJSONObject(i)));
        }
        return components;
    }
}
