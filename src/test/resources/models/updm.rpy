<Project name="UPDM">
	<Package name="OperationalView">
		<ActivityDiagram id="act" name="Act"/>
	</Package>
	<Package name="P">
		<Class id="A" name="A"/>
		<Class id="B" name="B"/>
		<Class id="C" name="C"/>
		<Class id="X" name="X" userDefinedMetaClass="OperationalExchange"/>
		<Object id="pB" name="itsB" otherClass="B"/>
		<Class id="D" name="D"><Port id="pOut" name="pOut"/></Class>
		<Class id="E" name="E"><Port id="pIn" name="pIn"/></Class>
		<ReferenceActivity name="noRef"/>
		<ReferenceActivity name="ref" referenceToActivity="act"/>
		<Flow id="f1" name="AtoB" userDefinedMetaClass="OperationalExchange" direction="toEnd2" end1="A" end2="B">
			<Tag name="Producing Activity"><InstanceValue value="act"/></Tag>
			<Tag name="Consuming Activity"><InstanceValue value="act"/></Tag>
		</Flow>
		<Flow id="f2" name="AandC" userDefinedMetaClass="OperationalExchange" direction="Bidirectional" end1="A" end2="C">
			<Tag name="realizedBy"><InstanceValue value="sys"/></Tag>
		</Flow>
		<Flow name="f3" userDefinedMetaClass="OperationalExchange">
			<Tag name="realizedBy"/>
			<Tag name="Producing Activity"/>
			<Tag name="Consuming Activity"><InstanceValue/></Tag>
		</Flow>
		<Flow name="f4" userDefinedMetaClass="OperationalExchange">
			<Tag name="realizedBy"><InstanceValue value="f1"/></Tag>
			<Tag name="Producing Activity"><InstanceValue/></Tag>
			<Tag name="Consuming Activity"/>
		</Flow>
		<Flow id="sys" name="sys" userDefinedMetaClass="SystemExchange">
			<Tag name="realizedBy"/>
			<Tag name="Consuming Function"/>
		</Flow>
		<Flow name="plain"/>
		<Flow id="f5" name="DtoE" userDefinedMetaClass="OperationalExchange" direction="toEnd2" end1="pOut" end2="pIn">
			<Tag name="Producing Activity"><InstanceValue value="act"/></Tag>
			<Tag name="Consuming Activity"><InstanceValue value="act"/></Tag>
		</Flow>
		<ClassifierRole id="rA" formalClassifier="A"/>
		<ClassifierRole id="rB" formalClassifier="B"/>
		<ClassifierRole id="rC" formalClassifier="C"/>
		<ClassifierRole id="rD" formalClassifier="D"/>
		<ClassifierRole id="rE" formalClassifier="E"/>
		<Message name="m1"/>
		<Message name="m2" target="rA"/>
		<Message name="m3" source="rA"/>
		<Message name="m4" source="rA" target="rA"><Tag name="allocatedToExchange"/></Message>
		<Message name="m5" source="rA" target="rB"/>
		<Message name="m6" source="rA" target="rB"><Tag name="allocatedToExchange"/></Message>
		<Message name="m7" source="rA" target="rB"><Tag name="allocatedToExchange"><InstanceValue value="A"/></Tag></Message>
		<Message name="m8" source="rA" target="rB"><Tag name="allocatedToExchange"><InstanceValue value="X"/></Tag></Message>
		<Message name="m9" source="rA" target="rB"><Tag name="allocatedToExchange"><InstanceValue value="f2"/></Tag></Message>
		<Message name="mBA" source="rB" target="rA"><Tag name="allocatedToExchange"><InstanceValue value="f1"/></Tag></Message>
		<Message name="mCB" source="rC" target="rB"><Tag name="allocatedToExchange"><InstanceValue value="f1"/></Tag></Message>
		<Message name="mAC" source="rA" target="rC"><Tag name="allocatedToExchange"><InstanceValue value="f1"/></Tag></Message>
		<Message name="mAB" source="rA" target="rB"><Tag name="allocatedToExchange"><InstanceValue value="f1"/></Tag></Message>
		<Message name="mDE" source="rD" target="rE"><Tag name="allocatedToExchange"><InstanceValue value="f5"/></Tag></Message>
		<Message name="mED" source="rE" target="rD"><Tag name="allocatedToExchange"><InstanceValue value="f5"/></Tag></Message>
		<Swimlane id="LA" represents="A"/>
		<Swimlane id="LB" represents="pB"/>
		<Swimlane id="LC" represents="C"/>
		<Swimlane id="LU" name="LU"/>
		<Swimlane id="LD" represents="D"/>
		<Swimlane id="LE" represents="E"/>
		<State id="sA" itsSwimlane="LA"/>
		<State id="sB" itsSwimlane="LB"/>
		<State id="sC" itsSwimlane="LC"/>
		<State id="sU" itsSwimlane="LU"/>
		<State id="sN"/>
		<State id="sD" itsSwimlane="LD"/>
		<State id="sE" itsSwimlane="LE"/>
		<Transition name="t1" itsSource="sA"/>
		<Transition name="t2" itsSource="sN" itsTarget="sA"/>
		<Transition name="t3" itsSource="sU" itsTarget="sA"/>
		<Transition name="t4" itsSource="sA" itsTarget="sU"/>
		<Transition name="t5" itsSource="sA" itsTarget="sB"/>
		<Transition name="t6" itsSource="sA" itsTarget="sB"><Tag name="allocatedToExchange"/></Transition>
		<Transition name="t7" itsSource="sA" itsTarget="sB"><Tag name="allocatedToExchange"><InstanceValue value="A"/></Tag></Transition>
		<Transition name="t8" itsSource="sA" itsTarget="sB"><Tag name="allocatedToExchange"><InstanceValue value="X"/></Tag></Transition>
		<Transition name="t9" itsSource="sA" itsTarget="sB"><Tag name="allocatedToExchange"><InstanceValue value="f2"/></Tag></Transition>
		<Transition name="tBA" itsSource="sB" itsTarget="sA"><Tag name="allocatedToExchange"><InstanceValue value="f1"/></Tag></Transition>
		<Transition name="tCB" itsSource="sC" itsTarget="sB"><Tag name="allocatedToExchange"><InstanceValue value="f1"/></Tag></Transition>
		<Transition name="tAC" itsSource="sA" itsTarget="sC"><Tag name="allocatedToExchange"><InstanceValue value="f1"/></Tag></Transition>
		<Transition name="tAB" itsSource="sA" itsTarget="sB"><Tag name="allocatedToExchange"><InstanceValue value="f1"/></Tag></Transition>
		<Transition name="tDE" itsSource="sD" itsTarget="sE"><Tag name="allocatedToExchange"><InstanceValue value="f5"/></Tag></Transition>
		<Transition name="tED" itsSource="sE" itsTarget="sD"><Tag name="allocatedToExchange"><InstanceValue value="f5"/></Tag></Transition>
	</Package>
</Project>
